// Stand-in for the Facebook share result (see com.facebook.internal.FacebookDialogBase).
package com.facebook.share;

public interface Sharer {
    class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        public String getPostId() { return postId; }

        @Override
        public String toString() { return "Sharer.Result{postId=" + postId + "}"; }
    }
}

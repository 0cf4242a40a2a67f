// Stand-in for the Facebook share content models (see com.facebook.internal.FacebookDialogBase):
// plain values.
package com.facebook.share.model;

import java.util.List;

public abstract class ShareContent {
    private final List<String> peopleIds;

    protected ShareContent(Builder builder) {
        this.peopleIds = builder.peopleIds;
    }

    public List<String> getPeopleIds() { return peopleIds; }

    public abstract static class Builder {
        List<String> peopleIds;

        public Builder setPeopleIds(List<String> peopleIds) {
            this.peopleIds = peopleIds;
            return this;
        }
    }
}

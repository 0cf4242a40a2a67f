// Stand-in for the Facebook SDK's Graph request (see FacebookSdk): only its answer callback.
package com.facebook;

public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }
}

// Stand-in for the Huawei HMS task listener (see Task).
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}

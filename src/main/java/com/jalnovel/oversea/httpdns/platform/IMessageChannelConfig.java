/*
 * Supplies a JNI class and the name of the Unity game object that Platform sends its messages to.
 */
package com.jalnovel.oversea.httpdns.platform;

public interface IMessageChannelConfig {
    Class<?> getJniClass();

    String getUnityGameObjectName();
}

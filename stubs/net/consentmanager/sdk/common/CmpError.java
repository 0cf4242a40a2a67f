// Stand-in for the consent manager SDK's error kinds (outside consent service).
package net.consentmanager.sdk.common;

public enum CmpError { NETWORK, TIMEOUT, CONSENT_READ_WRITE, LAYER }

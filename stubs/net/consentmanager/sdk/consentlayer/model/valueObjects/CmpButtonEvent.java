// Stand-in for the consent manager SDK's button events (outside consent service).
package net.consentmanager.sdk.consentlayer.model.valueObjects;

public enum CmpButtonEvent { ACCEPT_ALL, REJECT_ALL, SAVE, CLOSE }

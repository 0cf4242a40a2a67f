// Stand-in for the engine's native side of the HTTP DNS message channel (part of the engine, not
// rebuilt here). Platform is handed only the class; answers go to the engine stand-in
// (UnityPlayer.UnitySendMessage).
package com.jalnovel.oversea.httpdns.test;

public final class JniWrapper {
}

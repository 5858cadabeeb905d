// Stand-in for QuickTracking (com.quick.qt.commonsdk.sm): a pluggable cipher for requests and
// responses; its arguments travel in the given map.
package com.quick.qt.commonsdk.sm;

import java.util.Map;

public interface CryptoProvider {
    byte[] encode(Map<String, String> args, byte[] data);

    byte[] decode(Map<String, String> args, byte[] data);
}

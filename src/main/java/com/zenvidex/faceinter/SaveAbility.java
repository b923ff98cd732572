/*
 * Contract for objects that write their state to a data stream and read it back.
 */
package com.zenvidex.faceinter;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public interface SaveAbility {
    public void SaveData(DataOutputStream output) throws IOException;
    public void LoadData(DataInputStream dis) throws IOException ;
}

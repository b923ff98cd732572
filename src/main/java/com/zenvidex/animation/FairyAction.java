/*
 * Holds one animation action read from a binary stream: a placement offset, scale, rotation with
 * its sign flipped at load, and a sequence of steps, each pointing into the frame array shared at
 * construction.
 */
package com.zenvidex.animation;

import java.io.DataInputStream;

public class FairyAction
{
    public short offsetx;
    public short offsety;
    public float ScaleX;
    public float ScaleY;
    public int rotate;
    public short FrameSize;
    public short[][] framedata;
    public FairyFrame[] fFrame;
    
    public FairyAction(final FairyFrame[] frame) {
        fFrame = frame;
    }
    
    public void read(final DataInputStream dis) {
        try {
        	// The leading UTF string is read and discarded so the fields after it line up with the
        	// stream.
        	dis.readUTF();
            offsetx = dis.readShort();
            offsety = dis.readShort();
            ScaleX = dis.readFloat();
            ScaleY = dis.readFloat();
            rotate = -dis.readInt();
            FrameSize = dis.readShort();
            framedata = new short[FrameSize][2];
            for (int i = 0; i < FrameSize; ++i) {
                framedata[i][0] = dis.readShort();
                framedata[i][1] = dis.readShort();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Maps a sequence step to its frame through column 0 of framedata, whereas getFrameId indexes
     * the frame array directly; getFrameCount counts steps, not distinct frames.
     */
    public FairyFrame getFrame(final int id) {
        return this.fFrame[this.framedata[id][0]];
    }
    
    public FairyFrame getFrameId(final int id) {
        return this.fFrame[id];
    }
    
    public int getFrameCount() {
        return this.framedata.length;
    }
}

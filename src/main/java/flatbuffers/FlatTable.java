/*
 * Locates a table and its vtable inside a FlatBuffers ByteBuffer. init reads a signed int at the
 * table position and subtracts it to find the vtable. getSlotOffset then reads slot shorts from
 * there.
 */
package flatbuffers;

import com.google.flatbuffers.Utf8;

import java.nio.ByteBuffer;

public abstract class FlatTable {
    public int position;
    public ByteBuffer buffer;
    public int vtableStart;
    public int vtableLength;

    public FlatTable() {
        Utf8.getDefault();
    }

    public final void init(int i, ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
        if (byteBuffer != null) {
            this.position = i;
            int offset = byteBuffer.getInt(i);
            this.vtableStart = i - offset;
            this.vtableLength = this.buffer.getShort(this.vtableStart);
            return;
        }
        this.position = 0;
        this.vtableStart = 0;
        this.vtableLength = 0;
    }

    /**
     * For example, position 100 holding 12 gives vtableStart 88. If the short at 88 is 8, i = 4
     * reads the short at 92, while any i of 8 or more returns 0.
     */
    public final int getSlotOffset(int i) {
        return i < this.vtableLength ? this.buffer.getShort(this.vtableStart + i) : 0;
    }

}

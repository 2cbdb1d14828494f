package flatbuffers;

import java.nio.ByteBuffer;

import v6.d_2;

public abstract class FlatTable {
    public int position;
    public ByteBuffer buffer;
    public int vtableStart;
    public int vtableLength;

    public FlatTable() {
        if (d_2.d == null) {
            d_2.d = new d_2();
        }
    }

    /**
     * The int at i is an offset back to the vtable: i=100 with offset=12 gives vtableStart 88. A
     * null buffer zeroes all fields.
     */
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
     * Slots at or beyond vtableLength return 0.
     */
    public final int getSlotOffset(int i) {
        return i < this.vtableLength ? this.buffer.getShort(this.vtableStart + i) : 0;
    }

}

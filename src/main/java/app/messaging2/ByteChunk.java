/*
 * Mutable holder pairing a byte array with a length. The two are set independently and are never
 * checked against each other.
 */
package app.messaging2;

public class ByteChunk {
    byte []data;
    int length;
    public ByteChunk()
    {

    }



    public byte[] getData() {
        return data;
    }

    public int getLength() {
        return length;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setLength(int length) {
        this.length = length;
    }
}

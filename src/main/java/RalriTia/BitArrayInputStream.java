package RalriTia;

//
// Reads unsigned numbers of any bit width from a byte array, starting at a byte offset, most
// significant bit first. Reading past the end gives 0 bits.
//
class BitArrayInputStream
{
    private byte[] data;
    private long bitPos;

    BitArrayInputStream(byte[] data, int offset)
    {
        this.data = data;
        this.bitPos = (long)offset * 8;
    }

    //
    // Reads the next noOfBits bits (up to 31) as an unsigned number.
    //
    int readBits(int noOfBits)
    {
        int ret = 0;
        // 32 bits would set the sign bit, so the result is unsigned only up to 31 bits. A count of
        // 0 reads nothing and returns 0.
        for (int i = 0; i < noOfBits; ++i)
        {
            int byteIndex = (int)(bitPos >> 3);
            int bit = 0;
            if ((data != null) && (byteIndex >= 0) && (byteIndex < data.length))
                bit = (data[byteIndex] >> (7 - (int)(bitPos & 7))) & 1;
            ret = (ret << 1) | bit;
            ++bitPos;
        }
        return ret;
    }
}

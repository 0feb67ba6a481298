package RalriTia;

//
// A seeded pseudo-random number generator (the ISAAC algorithm). The same seed always gives
// the same sequence of numbers.
//
class ISSACRan
{
    private int[] mem = new int[256];
    private int[] rsl = new int[256];
    private int a;
    private int b;
    private int c;
    private int count;

    ISSACRan(int seed)
    {
        // The seed goes into the first result word only. The other 255 stay zero, so the first
        // pass of init mixes in just the seed.
        rsl[0] = seed;
        init();
    }

    //
    // A random number in the range [0, range). A negative range gives a number in (range, 0].
    //
    double getRandomNo(double range)
    {
        // The mask reads the 32 bits as unsigned, 0 to 4294967295. Dividing by 2^32 gives [0, 1),
        // so 0x80000000 gives 0.5 before scaling.
        return (nextInt() & 0xffffffffL) / 4294967296.0 * range;
    }

    //
    // The next 32 bit random number.
    //
    private int nextInt()
    {
        if (count == 0)
        {
            generate();
            count = 256;
        }
        // Results are handed out from index 255 down to 0. A new batch is generated only once
        // count reaches zero.
        return rsl[--count];
    }

    //
    // Fills rsl with the next 256 results.
    //
    private void generate()
    {
        // c grows by one every batch, so b changes between batches even when the memory repeats.
        b += ++c;
        for (int i = 0; i < 256; ++i)
        {
            int x = mem[i];
            switch (i & 3)
            {
                case 0: a ^= a << 13; break;
                case 1: a ^= a >>> 6; break;
                case 2: a ^= a << 2; break;
                case 3: a ^= a >>> 16; break;
            }
            a += mem[(i + 128) & 255];
            int y = mem[(x >>> 2) & 255] + a + b;
            mem[i] = y;
            b = mem[(y >>> 10) & 255] + x;
            rsl[i] = b;
        }
    }

    //
    // Initializes the state from the seed in rsl.
    //
    private void init()
    {
        int[] s = new int[8];
        for (int i = 0; i < 8; ++i)
            s[i] = 0x9e3779b9;
        for (int i = 0; i < 4; ++i)
            mix(s);

        // Two passes: the first mixes in the seed, the second spreads the whole memory.
        for (int pass = 0; pass < 2; ++pass)
        {
            int[] src = (pass == 0) ? rsl : mem;
            for (int i = 0; i < 256; i += 8)
            {
                for (int j = 0; j < 8; ++j)
                    s[j] += src[i + j];
                mix(s);
                for (int j = 0; j < 8; ++j)
                    mem[i + j] = s[j];
            }
        }
        // The first batch is made here, so the first call to nextInt returns rsl[255] without
        // generating again.
        generate();
        count = 256;
    }

    private static void mix(int[] s)
    {
        s[0] ^= s[1] << 11;  s[3] += s[0]; s[1] += s[2];
        s[1] ^= s[2] >>> 2;  s[4] += s[1]; s[2] += s[3];
        s[2] ^= s[3] << 8;   s[5] += s[2]; s[3] += s[4];
        s[3] ^= s[4] >>> 16; s[6] += s[3]; s[4] += s[5];
        s[4] ^= s[5] << 10;  s[7] += s[4]; s[5] += s[6];
        s[5] ^= s[6] >>> 4;  s[0] += s[5]; s[6] += s[7];
        s[6] ^= s[7] << 8;   s[1] += s[6]; s[7] += s[0];
        s[7] ^= s[0] >>> 9;  s[2] += s[7]; s[0] += s[1];
    }
}

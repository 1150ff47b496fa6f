/*
 * Nothing is kept between calls, and the private constants are only read. scalarMultBase runs a
 * ladder of cswap and add over two points, and encodePoint makes the result affine and packs it.
 * Field elements are 16 signed limbs of 16 bits whose products are summed in a Long and folded
 * back by carry. Points are [X, Y, Z, T] arrays.
 */
package crypto

/**
 * Edwards25519 field and point arithmetic in radix 2^16 (16 limbs a field element, 4 elements a
 * point in extended coordinates): base point multiplication and point encoding for Ed25519 keys.
 */
object BCEd25519Field {
    private val gf0 = LongArray(16)
    private val gf1 = LongArray(16).also { it[0] = 1 }
    private val D2 = longArrayOf(
        0xf159, 0x26b2, 0x9b94, 0xebd6, 0xb156, 0x8283, 0x149a, 0x00e0,
        0xd130, 0xeef3, 0x80f2, 0x198e, 0xfce7, 0x56df, 0xd9dc, 0x2406,
    )
    private val X = longArrayOf(
        0xd51a, 0x8f25, 0x2d60, 0xc956, 0xa7b2, 0x9525, 0xc760, 0x692c,
        0xdc5c, 0xfdd6, 0xe231, 0xc0a4, 0x53fe, 0xcd6e, 0x36d3, 0x2169,
    )
    private val Y = LongArray(16) { if (it == 0) 0x6658 else 0x6666 }

    /** p = s·B for the 32-byte little-endian scalar at s[off]. */
    fun scalarMultBase(p: Array<LongArray>, s: ByteArray, off: Int) {
        val q = Array(4) { LongArray(16) }
        // q starts as the point (X, Y) with Z = 1 and T = X·Y, and p starts as the neutral point
        // (0, 1, 1, 0).
        X.copyInto(q[0]); Y.copyInto(q[1]); gf1.copyInto(q[2]); mul(q[3], X, Y)
        gf0.copyInto(p[0]); gf1.copyInto(p[1]); gf1.copyInto(p[2]); gf0.copyInto(p[3])
        // Scans the 256 scalar bits from the top. For each bit the points swap when it is 1, q
        // becomes p+q and p doubles, then they swap back, so p ends at s·(X, Y). Bit i is bit i
        // mod 8 of byte i/8: i = 9 reads bit 1 of s[off+1].
        for (i in 255 downTo 0) {
            val b = (s[off + i / 8].toInt() shr (i and 7)) and 1
            cswap(p, q, b)
            add(q, p)
            add(p, p)
            cswap(p, q, b)
        }
    }

    /** Writes the 32-byte encoding of point p (y with the sign of x in the top bit) at r[off]. */
    fun encodePoint(r: ByteArray, off: Int, p: Array<LongArray>) {
        val tx = LongArray(16); val ty = LongArray(16); val zi = LongArray(16)
        // Divides X and Y by Z to get affine coordinates.
        inv(zi, p[2]); mul(tx, p[0], zi); mul(ty, p[1], zi)
        val out = ByteArray(32)
        pack(out, ty)
        val sx = ByteArray(32).also { pack(it, tx) }
        // The low bit of the packed x goes into bit 7 of the last byte, which a reduced y leaves
        // clear.
        out[31] = (out[31].toInt() xor ((sx[0].toInt() and 1) shl 7)).toByte()
        out.copyInto(r, off)
    }

    /**
     * Moves each limb's excess above 16 bits into the next limb. The top limb's carry wraps into
     * limb 0 times 38, since 2^256 is 38 in this field. Adding 2^16 first and taking 1 off the
     * carry keeps the shift right for negative limbs.
     */
    private fun carry(o: LongArray) {
        for (i in 0 until 16) {
            o[i] += 1L shl 16
            val c = o[i] shr 16
            if (i < 15) o[i + 1] += c - 1 else o[0] += 38 * (c - 1)
            o[i] -= c shl 16
        }
    }

    /**
     * Swaps p and q limb by limb when b is 1 and leaves them when b is 0, without a branch: c is
     * all ones for b = 1 and zero for b = 0.
     */
    private fun sel(p: LongArray, q: LongArray, b: Int) {
        val c = (b - 1).toLong().inv()
        for (i in 0 until 16) {
            val t = c and (p[i] xor q[i])
            p[i] = p[i] xor t
            q[i] = q[i] xor t
        }
    }

    /**
     * Three carries bring every limb into 0..0xffff. Each pass then subtracts the constant limbs
     * with borrows and keeps the difference only when the top limb shows no borrow (b = 0), so the
     * value ends fully reduced. The output is little-endian, two bytes a limb.
     */
    private fun pack(o: ByteArray, n: LongArray) {
        val m = LongArray(16)
        val t = n.copyOf()
        carry(t); carry(t); carry(t)
        repeat(2) {
            m[0] = t[0] - 0xffed
            for (i in 1 until 15) {
                m[i] = t[i] - 0xffff - ((m[i - 1] shr 16) and 1)
                m[i - 1] = m[i - 1] and 0xffff
            }
            m[15] = t[15] - 0x7fff - ((m[14] shr 16) and 1)
            val b = ((m[15] shr 16) and 1).toInt()
            m[14] = m[14] and 0xffff
            sel(t, m, 1 - b)
        }
        for (i in 0 until 16) {
            o[2 * i] = (t[i] and 0xff).toByte()
            o[2 * i + 1] = (t[i] shr 8).toByte()
        }
    }

    private fun sum(o: LongArray, a: LongArray, b: LongArray) { for (i in 0 until 16) o[i] = a[i] + b[i] }

    private fun sub(o: LongArray, a: LongArray, b: LongArray) { for (i in 0 until 16) o[i] = a[i] - b[i] }

    /**
     * Schoolbook product into 31 limbs. Limbs 16..30 fold into 0..14 times 38, then two carries
     * normalise the result.
     */
    private fun mul(o: LongArray, a: LongArray, b: LongArray) {
        val t = LongArray(31)
        for (i in 0 until 16) for (j in 0 until 16) t[i + j] += a[i] * b[j]
        for (i in 0 until 15) t[i] += 38 * t[i + 16]
        t.copyInto(o, 0, 0, 16)
        carry(o); carry(o)
    }

    /**
     * Square-and-multiply over a fixed 254-bit exponent whose bits are all set except bits 2 and
     * 4. encodePoint uses the result as 1/Z.
     */
    private fun inv(o: LongArray, i: LongArray) {
        val c = i.copyOf()
        for (a in 253 downTo 0) {
            mul(c, c, c)
            if (a != 2 && a != 4) mul(c, c, i)
        }
        c.copyInto(o)
    }

    /**
     * Replaces p with p + q using D2. Every read of p and q comes before the four final writes,
     * which is what lets add(p, p) double p.
     */
    private fun add(p: Array<LongArray>, q: Array<LongArray>) {
        val a = LongArray(16); val b = LongArray(16); val c = LongArray(16); val d = LongArray(16)
        val t = LongArray(16); val e = LongArray(16); val f = LongArray(16); val g = LongArray(16)
        val h = LongArray(16)
        sub(a, p[1], p[0]); sub(t, q[1], q[0]); mul(a, a, t)
        sum(b, p[0], p[1]); sum(t, q[0], q[1]); mul(b, b, t)
        mul(c, p[3], q[3]); mul(c, c, D2)
        mul(d, p[2], q[2]); sum(d, d, d)
        sub(e, b, a); sub(f, d, c); sum(g, d, c); sum(h, b, a)
        mul(p[0], e, f); mul(p[1], h, g); mul(p[2], g, f); mul(p[3], e, h)
    }

    /**
     * Swaps all four coordinates together so a point is never split between p and q.
     */
    private fun cswap(p: Array<LongArray>, q: Array<LongArray>, b: Int) {
        for (i in 0 until 4) sel(p[i], q[i], b)
    }
}

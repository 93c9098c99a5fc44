/*
 * Computes the SM3 hash of a whole message held in memory, using Word objects for the 32-bit
 * arithmetic. update pads the message, and for each 64-byte group it builds the 68 expanded words
 * W and the 64 words W', then feeds both, with the current eight-word state, into hashData.
 * doFinal writes the final state out as 32 bytes. Each update call starts again from the initial
 * value and treats its argument as a complete message, so only the latest call's data ends up in
 * the digest, and doFinal returns null until update has run.
 */
package kl.crypto.gb.sm3;

import java.math.BigInteger;

public class Sm3Digest {
    private static final int DIGEST_LENGTH = 32;
    /**
     * One compression group is 64 bytes, i.e. 512 bits; W' also has this many words.
     */
    private static final int GROUP_SIZE = 64;
    private static final int HASH_INT_SIZE = 8;

    /**
     * 68 expanded words W plus 64 words W'.
     */
    public static final int EXTENTD_SIZE = 132;

    //常量：初始值IV(Initial Value)
    static Word[] InitIV = {
            new Word(0x7380166FL), new Word(0x4914b2b9L),
            new Word(0x172442d7L), new Word(0xda8a0600L),
            new Word(0xa96f30bcL), new Word(0x163138aaL),
            new Word(0xe38dee4dL), new Word(0xb0fb0e4eL)
    };
    /**
     * Eight-word chaining state A to H; it stays null until update runs, which is what doFinal
     * checks.
     */
    private Word[] hashState = null;

    //常量：T
    Word T(int j) {
        // Round constant: one value for rounds 0 to 15 and another for 16 to 63; any other j
        // yields zero.
        if (j >= 0 && j <= 15) {
            return new Word(0x79cc4519L);
        } else if (j >= 16 && j <= 63) {
            return new Word(0x7a879d8aL);
        } else {
            return new Word(0);
        }
    }

    //布尔函数：FF
    Word FG(Word X, Word Y, Word Z) {
        // Plain XOR, used by both FF and GG in rounds 0 to 15.
        return X.xor(Y).xor(Z);
    }

    Word F1(Word X, Word Y, Word Z) {
        // Majority: each result bit is set when at least two of X, Y and Z have it.
        return X.and(Y).or(X.and(Z)).or(Y.and(Z));
    }

    //布尔函数：GG
    Word G1(Word X, Word Y, Word Z) {
        // Choice: each bit comes from Y where X is 1 and from Z where X is 0.
        return X.and(Y).or(X.not().and(Z));
    }

    Word FF(int j, Word X, Word Y, Word Z) {
        if (j >= 0 && j <= 15) {
            return FG(X, Y, Z);
        } else if (j >= 16 && j <= 63) {
            return F1(X, Y, Z);
        } else {
            return new Word(0);
        }
    }

    Word GG(int j, Word X, Word Y, Word Z) {
        if (j >= 0 && j <= 15) {
            return FG(X, Y, Z);
        } else if (j >= 16 && j <= 63) {
            return G1(X, Y, Z);
        } else {
            return new Word(0);
        }
    }

    //置换函数：P0
    Word P0(Word X) {
        // Applied to TT2 to form the new E in every round.
        return X.xor(X.cycleLeftShift(9)).xor(X.cycleLeftShift(17));
    }

    //置换函数：P1
    Word P1(Word X) {
        // Mixes words during message expansion in computExtMsg.
        return X.xor(X.cycleLeftShift(15)).xor(X.cycleLeftShift(23));
    }

    public Sm3Digest() {
    }

    /**
     * 分组
     *
     * @param data
     */
    public void update(byte[] data) {
        //填充数据
        byte[] newData = fillData(data);

        //初始向量
        hashState = InitIV;


        //循环计算
        //每次压缩处理取512bit 64个byte
        for (int i = 0; i < newData.length / GROUP_SIZE; i++) {//每循环一次，参与FF()、GG()压缩的值Vn就变化一次为Vn+1
            //扩展向量数组 W
            Word[] exW = computExtMsg(newData, i * GROUP_SIZE);
            //扩展向量数组 W 1
            Word[] newExW = computExtMsg(exW);

            //计算FF(),GG()，获取系列寄存器值PRC0~PRC7，更新特征值
            hashState = hashData(hashState, exW, newExW);
        }
    }

    /**
     * 完结分组
     *
     * @return 杂凑值，未调用 update 时为 null
     */
    public byte[] doFinal() {
        // Serializes the eight state words in order, 4 bytes each, into the 32-byte result.
        if (hashState != null) {
            byte[] res = new byte[hashState.length * 4];
            byte[] line;
            for (int i = 0; i < hashState.length; i++) {
                line = hashState[i].getBytes();
                System.arraycopy(line, 0, res, i * 4, 4);
            }
            return res;
        }
        return null;
    }

    /**
     * 消息填充
     *
     * @param msg
     * @return
     */
    protected byte[] fillData(byte[] msg) {
        // Null or empty input is rejected, so not even an empty message can be hashed.
        if (msg == null || msg.length == 0) {
            throw new RuntimeException("update size must bigger than zero");
        }
        //消息填充第一步：最后填充一个1（或0x80）
        //根据剩余长度k = l + 1 + x - 64 * n =>
        //      448比特 = （L + k') mod 512
        int rest = msg.length * 8 % 512;
        int k;
        // k is the number of zero bits after the single 1 bit, chosen so that message bits + 1 + k
        // is 448 mod 512. E.g. 3 bytes: rest 24, k 423, newLength 3 + 53 + 8 = 64; 56 bytes: rest
        // 448, the next branch gives k 511 and 56 + 64 + 8 = 128.
        if (rest <= 447 && rest >= 0) {
            k = 447 - rest;
        } else if (rest > 447) {
            k = 512 - rest + 447;
        } else {
            k = 0;
        }
        //消息填充第二步：填充一串0
        //一个字节有8个比特
        int newLength = msg.length + (k + 1) / 8 + 8;//要扩展的数据长度
        // Because the input is whole bytes, k + 1 is a multiple of 8, so (k + 1) / 8 bytes hold
        // the 0x80 byte and the zero bits, and the last 8 bytes hold the bit length.
        byte[] newMsg = new byte[newLength];
        //将需要进行填充的输入消息的字节数组msg的数据复制到填充后的Byte数组newMsg中
        for (int i = 0; i < msg.length; i++) {
            newMsg[i] = msg[i];
        }
        //消息填充第一步，填充一个1
        newMsg[msg.length] = (byte) (1 << 7);//(byte) 0x80
        //消息填充第二步：填充一串0
        for (int i = msg.length + 1; i < newMsg.length - 8; i++) {
            // New Java arrays are already zero, so this loop only restates the zero padding.
            newMsg[i] = 0;
        }
        //消息填充第三步：填充比特串
        byte[] sizeStr = new byte[8];
        // toByteArray gives the minimal big-endian two's-complement form, which can carry a
        // leading 0x00 sign byte, e.g. 128 bits gives 00 80; it is right-aligned into 8 bytes
        // below.
        byte[] bitSize = BigInteger.valueOf(msg.length * 8).toByteArray();//消息长度
        for (int i = 0; i < sizeStr.length; i++) {
            sizeStr[i] = 0;
        }
        //64位时，消息长度二进制串扩展到长度为8字节，即64位
        System.arraycopy(bitSize, 0, sizeStr, sizeStr.length - bitSize.length, bitSize.length);

        //将消息长度二进制串填充在Byte数组newMsg的后8个字节长度的空间内
        for (int i = newMsg.length - 8; i < newMsg.length; i++) {
            // Copies the 8-byte length so that newMsg[len - 8 + m] = sizeStr[m].
            newMsg[i] = sizeStr[i + 8 - newMsg.length];
        }

        return newMsg;
    }

    /**
     * 消息扩展
     *
     * @param newMsg
     * @param start
     * @return
     */
    protected Word[] computExtMsg(byte[] newMsg, int start) {
        //需要扩展的向量数据：仅计算64个字节的大小
        byte[] msg512bit = new byte[GROUP_SIZE];
        // start is a multiple of 64 supplied by update's group loop.
        System.arraycopy(newMsg, start, msg512bit, 0, GROUP_SIZE);

        //扩展向量数组 W：其中保存W值的int为32位，那么4个字节即32比特为一组
        //w0~w15为分组消息Bi，于是w15后是w16开始的扩展处理的数据，此时共有68个32bit(4个byte)组成的扩展向量
        // 直到w67 刚好64字，总共占用空间 68*4=272 byte
        Word[] W = new Word[68];

        //将初始化的Byte数组填充比特串
        Word[] fillW = Word.split(msg512bit);

        //模拟计算得到w0,w1...w67的扩展向量，其中w0~w15为分组消息，w15后是w16开始的扩展处理的数据
        for (int i = 0; i < fillW.length; i++) {
            // The first 16 words are the group itself.
            W[i] = fillW[i];
        }
        for (int i = 16; i < W.length; i++) {
            // Expansion recurrence for W16 to W67, each word built from five earlier ones.
            W[i] = P1(W[i - 16].xor(W[i - 9]).xor((W[i - 3]).cycleLeftShift(15)))
                    .xor(W[i - 13].cycleLeftShift(7))
                    .xor(W[i - 6]);
        }
        return W;
    }

    /**
     * 得到 W' = W0 ⊕ W4, W'1 = W1 ⊕ W5,…,W'63 = W63 ⊕ W67,共计 64 个字（W’i 记作 W’）
     *
     * @param W
     * @return
     */
    protected Word[] computExtMsg(Word[] W) {
        int size = GROUP_SIZE;
        Word[] newW = new Word[size];
        for (int i = 0; i < newW.length; i++) {
            // W'[i] = W[i] xor W[i + 4] for i from 0 to 63, so W needs at least 68 entries; the
            // last read is W[67].
            newW[i] = W[i].xor(W[i + 4]);
        }
        return newW;
    }


/**
     * 杂凑算法压缩处理【tt1部分】：
     * SS1=((A <<< 12) + E + (Tj <<< j) <<< 7
     * SS2=( (A <<< 12) ⊕ SS1)
     * TT1=FFj(A,B,C) + D + SS2 + Wj'
     * TT2=GGj(E,F,G) + H + SS1 + Wj
     * 组合生成新的TT1，放入TT2中，进行下一轮循环运算
     *
     * @param V       当前向量信息，即A~H的值
     * @param W       Wn
     * @param ExtendW Wn+n
     * @return 更新特征值
     */
    protected Word[] hashData(Word[] V, Word[] W, Word[] ExtendW) {
        //8个寄存器,8个32位字
        Word SS1 = new Word(0);
        // These initial values are overwritten in the first round.
        Word SS2 = new Word(0);
        Word TT1 = new Word(0);
        Word TT2 = new Word(0);
        //当前向量信息，对应A,B,C,D,E,F,G,H
        Word A = V[0].clone();
        // Registers start as clones of V's words; V itself is needed unchanged after the loop for
        // the final XOR.
        Word B = V[1].clone();
        Word C = V[2].clone();
        Word D = V[3].clone();
        Word E = V[4].clone();
        Word F = V[5].clone();
        Word G = V[6].clone();
        Word H = V[7].clone();


        //循环j从0到63的主循环运算。
        for (int j = 0; j <= 63; j++) {
            /**
             * 计算中间值SS1,SS2,TT1,TT2
             */
            //SS1=((A <<< 12) + E + Tj <<< j) <<< 7)
            SS1 = A.cycleLeftShift(12).plus(E).plus(T(j).cycleLeftShift(j)).cycleLeftShift(7);
            //SS2=( (A <<< 12) ⊕ SS1)
            SS2 = SS1.xor(A.cycleLeftShift(12));
            //TT1=FFj(A,B,C) + D + SS2 + Wj'
            TT1 = FF(j, A, B, C).plus(D).plus(SS2).plus(ExtendW[j]);
            //TT2=GGj(E,F,G) + H + SS1 + Wj
            TT2 = GG(j, E, F, G).plus(H).plus(SS1).plus(W[j]);

            //更新A~h的值，下一轮循环调用
            D = C;
            // B is rotated by 9 and F by 19 as the registers shift down one place.
            C = B.cycleLeftShift(9);
            B = A;
            A = TT1;
            H = G;
            G = F.cycleLeftShift(19);
            F = E;
            // The new E passes through P0, while the new A is TT1 unchanged.
            E = P0(TT2);
        }

        // Feed-forward: the new state is the round output XOR the input state V.
        A = (A.xor(V[0]));
        B = (B.xor(V[1]));
        C = (C.xor(V[2]));
        D = (D.xor(V[3]));
        E = (E.xor(V[4]));
        F = (F.xor(V[5]));
        G = (G.xor(V[6]));
        H = (H.xor(V[7]));
        Word[] PRC = {A, B, C, D, E, F, G, H};

        //更新特征值A~H的值
        return PRC;
    }

    public String getAlgorithmName() {
        return "SM3";
    }

    /**
     * 32 bytes, the length that doFinal returns.
     */
    public int getDigestSize() {
        return DIGEST_LENGTH;
    }
}

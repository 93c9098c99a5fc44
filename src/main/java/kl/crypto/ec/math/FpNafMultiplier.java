package kl.crypto.ec.math;

import kl.crypto.gb.math.Sm2FpMultiplier;

/**
 * Point multiplication, addition and doubling on a prime-field curve given by an
 * ECParameterSpec: the same arithmetic as Sm2FpMultiplier, which serves every Fp curve.
 */
public class FpNafMultiplier extends Sm2FpMultiplier {
}

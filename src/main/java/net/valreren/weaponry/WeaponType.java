/*
 * Holds the fixed stat row for each melee weapon shape as plain constants; nothing is computed
 * here, and other code reads the public fields, such as durability, which WeaponMaterial
 * multiplies into each item's use count.
 */
package net.valreren.weaponry;

public enum WeaponType {
    //                              dmg    spd    reach mspd kb    sweep sweeps twoH large  uses
    DAGGER      ("dagger",        1.5,   2.8,  -0.5, 0.0,  0.0,   0.0,  false, false, false, 0.8),
    RAPIER      ("rapier",        2.0,   2.2,   0.5, 0.0,  0.0,   0.0,  false, false, false, 0.9),
    SABRE       ("sabre",         2.5,   1.8,   0.0, 0.0,  0.0,   0.0,  true,  false, false, 1.0),
    KATANA      ("katana",        2.5,   1.9,   0.25,0.0,  0.0,   0.0,  true,  false, false, 1.0),
    CUTLASS     ("cutlass",       2.0,   2.0,   0.0, 0.0,  0.0,   0.0,  true,  false, false, 1.0),
    LONGSWORD   ("longsword",     3.5,   1.5,   0.5, 0.0,  0.0,   0.0,  true,  false, false, 1.2),
    /**
     * The sweep flag and sweepRatio are independent: SABRE, KATANA, LONGSWORD and HALBERD sweep
     * with a 0.0 ratio, while GREATSWORD and SCYTHE pair sweeping with 0.5 and 0.75.
     */
    GREATSWORD  ("greatsword",    6.0,   0.9,   1.0, -0.05,0.5,   0.5,  true,  true,  true,  1.5),
    BATTLEAXE   ("battleaxe",     6.5,   0.85,  0.25,0.0,  0.25,  0.0,  false, true,  true,  1.3),
    WARHAMMER   ("warhammer",     7.5,   0.7,   0.0, -0.05,1.0,   0.0,  false, true,  true,  1.5),
    FLANGED_MACE("flanged_mace",  4.5,   1.1,   0.0, 0.0,  0.25,  0.0,  false, false, false, 1.3),
    MORNING_STAR("morning_star",  5.0,   1.0,   0.25,0.0,  0.25,  0.0,  false, false, false, 1.1),
    HALBERD     ("halberd",       5.0,   1.0,   1.5, 0.0,  0.25,  0.0,  true,  true,  true,  1.3),
    SPEAR       ("spear",         3.5,   1.3,   1.25,0.0,  0.0,   0.0,  false, false, true,  1.0),
    SCYTHE      ("scythe",        5.0,   0.95,  1.0, 0.0,  0.0,   0.75, true,  true,  true,  1.2);

    public final String id;
    public final double damage;
    public final double speed;
    public final double reach;
    public final double move;
    public final double knockback;
    public final double sweepRatio;
    /**
     * Declared before the three booleans, but passed as the last constructor argument, matching
     * the rightmost table column.
     */
    public final double durability;
    public final boolean sweeps;
    public final boolean twoHanded;
    public final boolean large;

    /**
     * Arguments follow the table's column order, so a new row must list its three booleans before
     * the durability multiplier; swapping them mixes boolean and double positions and will not
     * compile.
     */
    WeaponType(String id, double damage, double speed, double reach, double move,
               double knockback, double sweepRatio, boolean sweeps, boolean twoHanded, boolean large, double durability) {
        this.id = id;
        this.damage = damage;
        this.speed = speed;
        this.reach = reach;
        this.move = move;
        this.knockback = knockback;
        this.sweepRatio = sweepRatio;
        this.sweeps = sweeps;
        this.twoHanded = twoHanded;
        this.large = large;
        this.durability = durability;
    }
}

/*
 * Non-instantiable holder class with a private constructor and no other members.
 */
package net.valreren.weaponry.entity;

final class Nbt {
    private Nbt() {}
}

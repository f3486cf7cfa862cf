// Stand-in for Minecraft's camera perspective (intermediary class_5498); not the game's code.
package net.minecraft;

public enum class_5498 {

    /** First person. */
    field_26664,
    /** Third person, behind the player. */
    field_26665,
    /** Third person, in front of the player. */
    field_26666
}

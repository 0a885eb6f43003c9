// Stand-in for the game: a boat.
package net.minecraft.world.entity.vehicle.boat;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * No floating, paddling or riding logic here, unlike the game's boats.
 */
public class AbstractBoat extends Entity {
    public AbstractBoat(EntityType<? extends AbstractBoat> type, Level level) { super(type, level); }
}

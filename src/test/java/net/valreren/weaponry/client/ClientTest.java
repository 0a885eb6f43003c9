/*
 * Client-side tests, run on the Fabric entry point. The client property is set first and the
 * initializer is run, and then renderers are built from the providers it registered. draw() takes
 * a thrown weapon through the renderer's steps in order: make the state, fill it from the entity
 * at a partial tick, and submit it into a collector. The test then reads the interpolated angles,
 * the spin and stuck flags, and the transform of each submitted item.
 */
package net.valreren.weaponry.client;

import static net.valreren.weaponry.Weaponry.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.SubmitNodeCollector.ItemNode;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.valreren.tonicore.client.ClientEvents;
import net.valreren.weaponry.*;
import net.valreren.weaponry.entity.ThrownWeapon;
import net.valreren.weaponry.fabric.WeaponryFabric;
import org.junit.jupiter.api.*;

class ClientTest {
    @BeforeAll static void start() {
        // This must be set before onInitialize runs, because the renderer lookups below depend on
        // what that start registered.
        System.setProperty("tonicore.client", "true");
        new WeaponryFabric().onInitialize();
    }

    /**
     * Looks up the provider registered for the entity type and builds a renderer from it with a
     * default context.
     */
    static EntityRenderer<?, ?> make(Object type) { return ClientEvents.RENDERERS.get(type).create(new EntityRendererProvider.Context()); }

    /**
     * Builds a new renderer on every call, then extracts the state at partial tick pt and submits
     * with a fresh pose stack and a null camera. Every item node submitted is appended to out, so
     * nodes from earlier calls stay in the list, and the state is returned.
     */
    static ThrownWeaponRenderer.State draw(ThrownWeapon w, float pt, List<ItemNode> out) {
        var r = (ThrownWeaponRenderer) make(THROWN_WEAPON.get());
        var st = r.createRenderState();
        r.extractRenderState(w, st, pt);
        var n = new SubmitNodeCollector();
        r.submit(st, new PoseStack(), n, null);
        out.addAll(n.items);
        return st;
    }

    @Test void j4_renderers() {
        assertInstanceOf(ThrownWeaponRenderer.class, make(THROWN_WEAPON.get()));
        assertInstanceOf(ThrownItemRenderer.class, make(PEBBLE_ENTITY.get()));
    }

    @Test void j22_drawThrownWeapon() {
        var l = new ServerLevel();
        var p = new Player(l);
        Item sp = weapon(WeaponType.SPEAR, WeaponMaterial.IRON);
        var w = new ThrownWeapon(l, p, new ItemStack(sp), 5, true);
        // The previous and current rotations differ by 20 degrees. At pt .25 the yaw should read
        // 80 + .25 × 20 = 85 and the pitch 10 + .25 × 20 = 15.
        w.yRotO = 80;
        w.setYRot(100);
        w.xRotO = 10;
        w.setXRot(30);
        var n = new ArrayList<ItemNode>();
        var st = draw(w, .25f, n);
        assertEquals(85f, st.yRot);
        assertEquals(15f, st.xRot);
        assertTrue(st.spins && !st.stuck);
        assertSame(sp, n.get(0).stack().getItem());
        // Rotations have a determinant of 1, and a uniform scale s gives s³, so 0.9³ = 0.729.
        assertEquals(.729f, n.get(0).pose().determinant(), 1e-5); // spinning: scaled 0.9
        // Puts a stone block at the origin, so that the next spear, moving 2 blocks down per tick,
        // hits it within one tick.
        l.setBlockAndUpdate(new BlockPos(0, 0, 0), Blocks.STONE.defaultBlockState());
        w = new ThrownWeapon(l, p, new ItemStack(sp), 5, false);
        w.setDeltaMovement(0, -2, 0);
        w.tick();
        st = draw(w, 0, n);
        assertTrue(st.stuck && !st.spins);
        // 1.7³ = 4.913. The looser tolerance allows for float rounding in the larger product.
        assertEquals(4.913f, n.get(1).pose().determinant(), 1e-4); // thrown spear: scaled 1.7
        // An entity made from its type alone must submit no item node, so the list keeps only the
        // two nodes above.
        draw(new ThrownWeapon(THROWN_WEAPON.get(), l), 0, n);
        assertEquals(2, n.size());
    }
}

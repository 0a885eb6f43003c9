/*
 * Checks that the properties file changes combat and that bad or absent values fall back. The file
 * is written before the Fabric start-up so the first load sees backstab=3, and it is deleted after
 * each test. A dagger backstab on base 4 gives 12 at backstab 3 and 8 at the default 2.
 */
package net.valreren.weaponry;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.*;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.*;
import net.valreren.weaponry.fabric.WeaponryFabric;
import org.junit.jupiter.api.*;

/**
 * Name order runs j5_fileSetsBackstab before the test that reloads the settings, so it still sees
 * the value from start-up.
 */
@TestMethodOrder(MethodOrderer.MethodName.class) // job test first
class ConfigTest {
    static final Path F = Path.of("config", "toniweaponry.properties");

    static void write(String s) throws Exception {
        Files.createDirectories(F.getParent());
        Files.writeString(F, s);
    }

    @BeforeAll static void start() throws Exception {
        write("backstab=3");
        new WeaponryFabric().onInitialize();
    }

    @AfterEach void clean() throws Exception {
        Files.deleteIfExists(F);
        Files.deleteIfExists(F.getParent());
    }

    static float hit(WeaponType t) {
        var s = new Scene();
        Scene.hold(s.player, t);
        s.player.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(Items.SHIELD));
        // The player keeps a shield in the off hand in every case, so a two-handed weapon shows
        // the penalty while two_handed is on.
        return Combat.incoming(s.mob(0, 2, 0), Mc.playerAttack(s.player), 4);
    }

    @Test void j5_fileSetsBackstab() { assertEquals(12f, hit(WeaponType.DAGGER)); }

    @Test void j5_unparsedOrMissingKeepDefaults() throws Exception {
        write("backstab=lots\ntwo_handed=maybe");
        WeaponConfig.load();
        assertEquals(8f, hit(WeaponType.DAGGER));
        // two_handed=maybe is rejected, so the penalty stays on and 4 becomes 3.
        assertEquals(3f, hit(WeaponType.GREATSWORD));
        clean();
        write("backstab=3");
        WeaponConfig.load();
        clean();
        // Loading with no file resets backstab from 3 to its default rather than keeping the last
        // value.
        WeaponConfig.load();
        assertEquals(8f, hit(WeaponType.DAGGER));
    }
}

/*
 * Starts the mod through the entry point of the loader named by the first argument. It then plays
 * one backstab the way that loader would deliver it, and prints the mob's health before and after.
 * Both switches key off the same string, so the hit always goes through the hooks of the loader
 * that was started. In every branch those hooks may change the amount or stop the hit.
 * mob.hurtServer is called at most once, with whatever amount they leave. The printed damage is
 * the dagger's base attackDamage, not what lands.
 */
package example;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.valreren.tonicore.client.ClientEvents;
import net.valreren.weaponry.Combat;
import net.valreren.weaponry.WeaponMaterial;
import net.valreren.weaponry.WeaponType;
import net.valreren.weaponry.Weaponry;
import net.valreren.weaponry.fabric.WeaponryFabric;
import net.valreren.weaponry.forge.WeaponryForge;
import net.valreren.weaponry.item.WeaponItem;
import net.valreren.weaponry.neoforge.WeaponryNeo;

/**
 * Does the host's part: starts the mod the way the chosen loader would (neoforge, forge or fabric),
 * then, as the game would, lands one iron dagger hit from behind a mob through that loader's hooks.
 */
public final class Start {
    public static void main(String[] args) {
        // With no argument the neoforge path is taken. Any other string outside the three names
        // throws at the first switch, before any world is built.
        String loader = args.length > 0 ? args[0] : "neoforge";
        switch (loader) {
            // For NeoForge and Forge, constructing the mod object is the whole start-up step. Only
            // the Fabric entry needs a separate onInitialize call.
            case "neoforge" -> new WeaponryNeo(BusBuilder.builder().build());
            case "forge" -> new WeaponryForge(new FMLJavaModLoadingContext());
            case "fabric" -> new WeaponryFabric().onInitialize();
            default -> throw new IllegalArgumentException("Unknown loader '" + loader + "': use neoforge, forge or fabric");
        }
        // Prints only when start-up registered at least one client renderer; otherwise nothing is
        // printed.
        if (!ClientEvents.RENDERERS.isEmpty()) System.out.println("Client renderers registered: " + ClientEvents.RENDERERS.size());

        ServerLevel level = new ServerLevel();
        Monster mob = EntityTypes.ZOMBIE.create(level);   // at the origin, facing +z
        Player player = new Player(level);
        player.setPos(0, 0, -2);                            // right behind it
        ItemStack dagger = new ItemStack(Weaponry.weapon(WeaponType.DAGGER, WeaponMaterial.IRON));
        player.setItemSlot(EquipmentSlot.MAINHAND, dagger);
        // Both entities are added only after their position and main-hand item are set.
        level.addFreshEntity(mob);
        level.addFreshEntity(player);

        DamageSource source = player.damageSources().playerAttack(player);
        // The cast holds because the stack was built from Weaponry.weapon just above; any other
        // item would throw ClassCastException here.
        float damage = ((WeaponItem) dagger.getItem()).attackDamage();
        System.out.printf("%s: %s hits the mob from behind for %.1f; mob health before: %.1f%n",
                loader, dagger.getItem().getDescriptionId(), damage, mob.getHealth());
        switch (loader) {
            case "neoforge" -> {
                // The attack event is posted before the damage event, matching the order of a real
                // attack. Listeners that record state at the start of the swing have done so
                // before the amount is adjusted.
                NeoForge.EVENT_BUS.post(new net.neoforged.neoforge.event.entity.player.AttackEntityEvent(player, mob));
                // post returns the same event. Listeners may have cancelled it or replaced its
                // amount.
                LivingIncomingDamageEvent e = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(mob, source, damage));
                // The amount read back from the event is applied, not the local damage. A
                // cancelled event leaves the mob untouched.
                if (!e.isCanceled()) mob.hurtServer(level, source, e.getAmount());
            }
            case "forge" -> {
                net.minecraftforge.event.entity.player.AttackEntityEvent.BUS.post(
                        new net.minecraftforge.event.entity.player.AttackEntityEvent(player, mob));
                LivingHurtEvent e = new LivingHurtEvent(mob, source, damage);
                // The Forge bus returns true when a listener cancelled the event, and then no
                // damage is dealt at all.
                if (!LivingHurtEvent.BUS.post(e)) mob.hurtServer(level, source, e.getAmount());
            }
            default -> {
                // What the mixins do: PlayerMixin at the start of the attack, LivingEntityMixin in hurtServer.
                Combat.beforeAttack(player);
                // NaN means the hooks leave the hit alone. A number replaces the amount; for the
                // backstab here it is double the base.
                float n = WeaponryFabric.preHurt(mob, source, damage);
                // NaN deals the original damage. A positive number is dealt inside again, which
                // FabricTest shows makes a re-entered preHurt return NaN, so the hit is not
                // doubled twice. Zero or less deals nothing.
                if (Float.isNaN(n)) mob.hurtServer(level, source, damage);
                else if (n > 0) WeaponryFabric.again(() -> mob.hurtServer(level, source, n));
            }
        }
        // Health is read after the branch, so it reflects whatever the chosen loader's hooks
        // allowed through.
        System.out.printf("mob health after: %.1f%n", mob.getHealth());
    }
}

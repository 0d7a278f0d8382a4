/*
 * Sets up the server side of the mod: the sync payload type, a config load at server start, a
 * pending-list refresh and broadcast on each join, a death hook that creates a class_1642 from the
 * dead player, a chat filter driven by ConfigManager.chatMuted, and the /loading command tree.
 * Most command handlers change ConfigManager statics, then call ConfigManager.save and sync, so
 * the file and the connected clients get the same state. updatePendingList runs before sync
 * wherever the whitelist may have changed, so the payload carries current names.
 */
package Cyvotix.sofyx.modwhitescreen;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.Arrays;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1642;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2170;
import net.minecraft.class_2196;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_9296;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

public class Modwhitescreen implements ModInitializer {
    @Override
    public void onInitialize() {
        // The payload type is registered here, ahead of every handler below that may send it.
        PayloadTypeRegistry.playS2C().register(SyncPayload.ID, SyncPayload.CODEC);

        ServerLifecycleEvents.SERVER_STARTING.register(server -> {
            // The config is loaded before the pending list is built. No sync follows, because no
            // player is connected while the server is starting.
            ConfigManager.load();
            updatePendingList(server);
        });

        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            // The list is refreshed before the broadcast so the payload sent to each player
            // carries current names.
            updatePendingList(server); sync(server);
        });

        // --- LÓGICA: La muerte genera un Zombi con la Cabeza del Jugador ---
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, damageSource) -> {
            // The hook acts only when the dead entity is a class_3222 and the damage source's
            // method_5529 result is a class_1642. Every other death is ignored.
            if (entity instanceof class_3222 player) {
                if (damageSource.method_5529() instanceof class_1642) {
                    // method_5883 can yield null, and in that case nothing else happens.
                    class_1642 zombie = class_1299.field_6051.method_5883(player.method_37908());
                    if (zombie != null) {
                        zombie.method_5808(player.method_23317(), player.method_23318(), player.method_23321(), player.method_36454(), player.method_36455());
                        zombie.method_5665(player.method_5476());
                        zombie.method_5880(true);
                        zombie.method_5971();
                        
                        class_1799 head = new class_1799(class_1802.field_8575);
                        // The item's class_9334.field_49617 component is built from the player's
                        // method_7334 value. The item is then placed in slot class_1304.field_6169
                        // of the new entity.
                        head.method_57379(class_9334.field_49617, new class_9296(player.method_7334()));
                        zombie.method_5673(class_1304.field_6169, head);
                        
                        // The entity is added to the world only after all the setup above, so it
                        // enters with every one of those changes.
                        player.method_37908().method_8649(zombie);
                    }
                }
            }
        });

        ServerMessageEvents.ALLOW_CHAT_MESSAGE.register((message, sender, params) -> {
            // Returning false drops the message. Senders who pass method_5687(2) can still talk,
            // and everyone else gets the red notice instead.
            if (ConfigManager.chatMuted && !sender.method_5687(2)) {
                sender.method_43496(class_2561.method_43470("§c[!] El chat se encuentra silenciado en este momento."));
                return false;
            }
            return true;
        });

        // --- SISTEMA DE COMANDOS CON /loading help ---
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // Every branch requires method_9259(2) on the source. diseño accepts any single word
            // and upper-cases it, whether or not it is one of the suggestions; for example,
            // eufonia is stored as EUFONIA. text title, subtitle and tip store the argument's
            // getString. bg frames and config limit reject values below 1. blacklist and target
            // add allow duplicates, and remove drops only the first match. These setters save and
            // sync but send no reply.
            dispatcher.register(class_2170.method_9247("loading")
                .requires(s -> s.method_9259(2))
                
                .then(class_2170.method_9247("help").executes(c -> {
                    // The menu lists only toggle, chatmute and diseño. The player, text, bg and
                    // config branches work but are not described.
                    c.getSource().method_9226(() -> class_2561.method_43470("§6--- Menú de Comandos ---"), false);
                    c.getSource().method_9226(() -> class_2561.method_43470("§e/loading toggle §f- Activa/Desactiva"), false);
                    c.getSource().method_9226(() -> class_2561.method_43470("§e/loading chatmute §f- Silencia chat"), false);
                    c.getSource().method_9226(() -> class_2561.method_43470("§e/loading diseño <tipo> §f- Cambia visual"), false);
                    return 1;
                }))

                .then(class_2170.method_9247("toggle").executes(c -> {
                    ConfigManager.isActive = !ConfigManager.isActive;
                    // Turning the setting on also runs the whitelist on command through
                    // method_3734 with the source's method_9217 value. Turning it off leaves the
                    // whitelist unchanged.
                    if (ConfigManager.isActive) c.getSource().method_9211().method_3734().method_44252(c.getSource().method_9217(), "whitelist on");
                    // The refresh comes before save and sync so the broadcast lists the names as
                    // they are after the whitelist change.
                    updatePendingList(c.getSource().method_9211());
                    ConfigManager.save(); sync(c.getSource().method_9211());
                    c.getSource().method_9226(() -> class_2561.method_43470("§ePantalla de carga: " + (ConfigManager.isActive ? "§aACTIVADA" : "§cDESACTIVADA")), true);
                    return 1;
                }))

                .then(class_2170.method_9247("chatmute").executes(c -> {
                    ConfigManager.chatMuted = !ConfigManager.chatMuted;
                    ConfigManager.save(); sync(c.getSource().method_9211());
                    c.getSource().method_9226(() -> class_2561.method_43470("§eChat Mute: " + (ConfigManager.chatMuted ? "§cACTIVADO" : "§aDESACTIVADO")), true);
                    return 1;
                }))

                .then(class_2170.method_9247("player")
                    .then(class_2170.method_9247("add").then(class_2170.method_9244("nombre", StringArgumentType.string()).executes(c -> {
                        // string() also accepts a quoted name that contains spaces. The name is
                        // added to a whitelist add command, and then the list is refreshed, saved
                        // and sent.
                        String name = StringArgumentType.getString(c, "nombre");
                        c.getSource().method_9211().method_3734().method_44252(c.getSource().method_9217(), "whitelist add " + name);
                        updatePendingList(c.getSource().method_9211());
                        ConfigManager.save(); sync(c.getSource().method_9211());
                        c.getSource().method_9226(() -> class_2561.method_43470("§a" + name + " añadido."), true);
                        return 1;
                    })))
                    .then(class_2170.method_9247("remove").then(class_2170.method_9244("nombre", StringArgumentType.string()).executes(c -> {
                        String name = StringArgumentType.getString(c, "nombre");
                        // This mirrors add, using whitelist remove. The confirmation is sent even
                        // when the name was not on the list.
                        c.getSource().method_9211().method_3734().method_44252(c.getSource().method_9217(), "whitelist remove " + name);
                        updatePendingList(c.getSource().method_9211());
                        ConfigManager.save(); sync(c.getSource().method_9211());
                        c.getSource().method_9226(() -> class_2561.method_43470("§c" + name + " removido."), true);
                        return 1;
                    })))
                    .then(class_2170.method_9247("list").executes(c -> {
                        // This prints the cached pendingPlayers without refreshing it. With no
                        // names, only the label is shown.
                        c.getSource().method_9226(() -> class_2561.method_43470("§bEsperados: §f" + String.join(", ", ConfigManager.pendingPlayers)), false);
                        return 1;
                    }))
                )

                .then(class_2170.method_9247("diseño").then(class_2170.method_9244("tipo", StringArgumentType.word())
                    .suggests((ctx, b) -> { for(String s : Arrays.asList("DEFAULT", "EUFONIA", "MODERN_LIST", "LEFT_DEAD", "GTA_TIPS", "CYBERPUNK", "RPG_FANTASY", "TERMINAL", "MINIMALIST", "REALITY_SHOW", "NOTICIERO", "RETRO_ARCADE", "WARZONE_HUD", "APEX_CHAMPIONS")) b.suggest(s); return b.buildFuture(); })
                    .executes(c -> { ConfigManager.currentTheme = StringArgumentType.getString(c, "tipo").toUpperCase(); ConfigManager.save(); sync(c.getSource().method_9211()); return 1; })
                ))

                .then(class_2170.method_9247("text")
                    .then(class_2170.method_9247("title").then(class_2170.method_9244("msg", class_2196.method_9340()).executes(c -> { ConfigManager.titleText = class_2196.method_9339(c, "msg").getString(); ConfigManager.save(); sync(c.getSource().method_9211()); return 1; })))
                    .then(class_2170.method_9247("subtitle").then(class_2170.method_9244("msg", class_2196.method_9340()).executes(c -> { ConfigManager.subTitleText = class_2196.method_9339(c, "msg").getString(); ConfigManager.save(); sync(c.getSource().method_9211()); return 1; })))
                    .then(class_2170.method_9247("tip").then(class_2170.method_9244("msg", class_2196.method_9340()).executes(c -> { ConfigManager.currentTip = class_2196.method_9339(c, "msg").getString(); ConfigManager.save(); sync(c.getSource().method_9211()); return 1; })))
                )

                .then(class_2170.method_9247("bg")
                    .then(class_2170.method_9247("set").then(class_2170.method_9244("name", StringArgumentType.word()).executes(c -> { ConfigManager.currentBg = StringArgumentType.getString(c, "name"); ConfigManager.save(); sync(c.getSource().method_9211()); return 1; })))
                    .then(class_2170.method_9247("frames").then(class_2170.method_9244("qty", IntegerArgumentType.integer(1)).executes(c -> { ConfigManager.bgFrames = IntegerArgumentType.getInteger(c, "qty"); ConfigManager.save(); sync(c.getSource().method_9211()); return 1; })))
                )

                .then(class_2170.method_9247("config")
                    .then(class_2170.method_9247("limit").then(class_2170.method_9244("val", IntegerArgumentType.integer(1)).executes(c -> { ConfigManager.playerLimit = IntegerArgumentType.getInteger(c, "val"); ConfigManager.save(); sync(c.getSource().method_9211()); return 1; })))
                    .then(class_2170.method_9247("blacklist")
                        .then(class_2170.method_9247("add").then(class_2170.method_9244("n", StringArgumentType.string()).executes(c -> { ConfigManager.blacklist.add(StringArgumentType.getString(c, "n")); ConfigManager.save(); sync(c.getSource().method_9211()); return 1; })))
                        .then(class_2170.method_9247("remove").then(class_2170.method_9244("n", StringArgumentType.string()).executes(c -> { ConfigManager.blacklist.remove(StringArgumentType.getString(c, "n")); ConfigManager.save(); sync(c.getSource().method_9211()); return 1; })))
                    )
                    .then(class_2170.method_9247("target")
                        .then(class_2170.method_9247("add").then(class_2170.method_9244("n", StringArgumentType.string()).executes(c -> { ConfigManager.targetList.add(StringArgumentType.getString(c, "n")); ConfigManager.save(); sync(c.getSource().method_9211()); return 1; })))
                        .then(class_2170.method_9247("remove").then(class_2170.method_9244("n", StringArgumentType.string()).executes(c -> { ConfigManager.targetList.remove(StringArgumentType.getString(c, "n")); ConfigManager.save(); sync(c.getSource().method_9211()); return 1; })))
                    )
                )
            );
        });
    }

    public static void updatePendingList(MinecraftServer server) {
        // With a null server the previous list stays. Arrays.asList gives a fixed-size list, so
        // calling add or remove on pendingPlayers would throw UnsupportedOperationException.
        if (server != null) ConfigManager.pendingPlayers = Arrays.asList(server.method_3760().method_14590().method_14636());
    }

    public static void sync(MinecraftServer server) {
        // The argument order must match SyncPayload's components, where tip comes before title and
        // subtitle.
        SyncPayload p = new SyncPayload(ConfigManager.isActive, ConfigManager.chatMuted, ConfigManager.playerLimit, ConfigManager.bgFrames, 
            ConfigManager.currentTip, ConfigManager.titleText, ConfigManager.subTitleText, ConfigManager.currentBg, 
            ConfigManager.currentTheme, ConfigManager.pendingPlayers, ConfigManager.targetList, ConfigManager.blacklist);
        // Each player in method_14571 gets the same payload. With no players, nothing is sent.
        for (class_3222 player : server.method_3760().method_14571()) ServerPlayNetworking.send(player, p);
    }
}

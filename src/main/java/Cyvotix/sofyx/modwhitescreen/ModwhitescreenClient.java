/*
 * Client side of a server-driven waiting overlay. A network receiver copies each SyncPayload into
 * ConfigManager's static fields on the client thread. A tick handler clears four fields of the
 * local player's field_3913 while the overlay applies. A HUD callback decides each frame whether
 * the overlay applies, fades through black when that decision changes, and draws the themed screen
 * chosen by currentTheme. That screen compares pendingPlayers against the names in the online
 * player list. The tick and HUD handlers share ConfigManager's fields and evaluate the same
 * targeting rule, and the static fade and progress fields below carry state from one frame to the
 * next.
 */
package Cyvotix.sofyx.modwhitescreen;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_640;
import net.minecraft.class_7833;

@Environment(EnvType.CLIENT)
public class ModwhitescreenClient implements ClientModInitializer {
    /**
     * lerpProgress is a smoothed online/limit fraction in 0..1. fadeAlpha is only ever set to 0 or
     * 1, and gates whether the overlay is drawn. blackAlpha runs from 0 to 1 and sets the opacity
     * of the full-screen black cover.
     */
    private static float lerpProgress = 0, fadeAlpha = 0, blackAlpha = 0;
    /**
     * In state 1 blackAlpha rises; once it reaches 1, the overlay switches and the state moves to
     * 2. In state 2 blackAlpha falls back to 0 and the state returns to 0. In state 0 fadeAlpha
     * simply follows shouldShow.
     */
    private static int transitionState = 0; // 0: nada, 1: cerrando, 2: abriendo
    /**
     * Starts false, so the first frame in which the overlay applies starts a black transition
     * instead of showing the overlay at once.
     */
    private static boolean lastShowState = false;

    /**
     * Wraps the plain string as literal text and passes the caller's shadow flag through, with x
     * and y as the text's left and top.
     */
    private void drawS(class_332 ctx, class_327 tr, String t, int x, int y, int c, boolean shadow) {
        ctx.method_51439(tr, class_2561.method_43470(t), x, y, c, shadow);
    }

    /**
     * Has no shadow parameter. Every caller passes the horizontal point the text is arranged
     * around, usually w/2, as x.
     */
    private void drawC(class_332 ctx, class_327 tr, String t, int x, int y, int c) {
        ctx.method_27534(tr, class_2561.method_43470(t), x, y, c);
    }

    @Override
    public void onInitializeClient() {
        // The lambda runs off the client thread, so all twelve assignments are queued as one task
        // through execute. The tick and HUD handlers therefore see either none or all of a
        // payload's values, never a mix.
        ClientPlayNetworking.registerGlobalReceiver(SyncPayload.ID, (payload, context) -> {
            context.client().execute(() -> {
                ConfigManager.isActive = payload.active();
                ConfigManager.chatMuted = payload.chatMuted();
                ConfigManager.playerLimit = payload.limit();
                ConfigManager.bgFrames = payload.bgFrames();
                ConfigManager.currentTip = payload.tip();
                ConfigManager.titleText = payload.title();
                ConfigManager.subTitleText = payload.subtitle();
                ConfigManager.currentBg = payload.bg();
                ConfigManager.currentTheme = payload.theme();
                ConfigManager.pendingPlayers = payload.players();
                ConfigManager.targetList = payload.targets();
                ConfigManager.blacklist = payload.blacks();
            });
        });

        // Runs at the end of every client tick. It does nothing until a player exists.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (client.field_1724 == null) return;
            String nameLower = client.field_1724.method_7334().getName().toLowerCase();
            // An empty targetList targets everyone. Otherwise names match without regard to case,
            // so a list holding "Steve" targets a player named "steve".
            boolean targeted = ConfigManager.targetList.isEmpty() || ConfigManager.targetList.stream().map(String::toLowerCase).anyMatch(nameLower::equals);
            // The blacklist overrides targeting: a name in both lists is not shown the overlay.
            boolean blacklisted = ConfigManager.blacklist.stream().map(String::toLowerCase).anyMatch(nameLower::equals);
            boolean shouldShow = ConfigManager.isActive && targeted && !blacklisted;
            if (shouldShow) {
                // These fields are cleared again at every tick end while the overlay applies.
                // Nothing restores them afterwards; they are simply no longer cleared once
                // shouldShow turns false.
                client.field_1724.field_3913.field_3905 = 0; client.field_1724.field_3913.field_3907 = 0;
                client.field_1724.field_3913.field_3904 = false; client.field_1724.field_3913.field_3903 = false;
            }
        });

        // Evaluated every rendered frame, so every step below (fade, smoothing, scrolling)
        // advances per frame rather than per tick.
        HudRenderCallback.EVENT.register((drawContext, tickDeltaManager) -> {
            final class_310 mc = class_310.method_1551();
            // method_1562 is read later for the player list, so the world, the player and that
            // handler must all exist before anything is drawn.
            if (mc.field_1687 == null || mc.field_1724 == null || mc.method_1562() == null) return;
            String nameLower = mc.field_1724.method_7334().getName().toLowerCase();
            // Repeats the tick handler's rule word for word. Both copies must change together, or
            // input could be cleared without the overlay showing, or the reverse.
            boolean targeted = ConfigManager.targetList.isEmpty() || ConfigManager.targetList.stream().map(String::toLowerCase).anyMatch(nameLower::equals);
            boolean blacklisted = ConfigManager.blacklist.stream().map(String::toLowerCase).anyMatch(nameLower::equals);
            boolean shouldShow = ConfigManager.isActive && targeted && !blacklisted;

            // Detectar cambio instantáneo para activar transición de negro
            if (shouldShow != lastShowState) {
                // A change during a fade restarts state 1 from the current blackAlpha, so the
                // screen turns fully black again before the newest decision takes effect.
                transitionState = 1;
                lastShowState = shouldShow;
            }

            // lógica de transición suave (cerrar y abrir)
            if (transitionState == 1) {
                // At 0.015 per frame, going from 0 to 1 takes about 67 frames, roughly 1.1 seconds
                // at 60 fps; the duration depends on the frame rate.
                blackAlpha += 0.015f;
                if (blackAlpha >= 1.0f) {
                    blackAlpha = 1.0f;
                    transitionState = 2;
                    // The overlay switches only while the screen is fully black, using this
                    // frame's shouldShow, so the change is never seen mid-fade.
                    fadeAlpha = shouldShow ? 1.0f : 0.0f;
                }
            } else if (transitionState == 2) {
                // The reveal takes the same number of frames as the darkening.
                blackAlpha -= 0.015f;
                if (blackAlpha <= 0.0f) { blackAlpha = 0.0f; transitionState = 0; }
            } else {
                // During states 1 and 2 this branch is skipped, so the old screen stays up until
                // the cover is opaque.
                fadeAlpha = shouldShow ? 1.0f : 0.0f;
            }

            // w and h are read fresh every frame, and every theme's layout is computed from them.
            int w = mc.method_22683().method_4486(); int h = mc.method_22683().method_4502();
            class_327 font = mc.field_1772;

            // ---- WHITESCREEN CON LÓGICA INDEPENDIENTE ----
            if (fadeAlpha > 0.0f) {
                drawContext.method_51448().method_22903();
                // Pushes the overlay to depth 500 so it draws above the other HUD elements; the
                // pop after the theme chain undoes this.
                drawContext.method_51448().method_46416(0, 0, 500);

                Collection<class_640> playerInfos = mc.method_1562().method_2880();
                // Lower-cased names, so the membership tests below ignore case.
                List<String> onlineLower = playerInfos.stream().map(p -> p.method_2966().getName().toLowerCase()).collect(Collectors.toList());
                // Keeps the original spelling and order of pendingPlayers, dropping anyone whose
                // name is online in any case.
                List<String> missing = ConfigManager.pendingPlayers.stream().filter(n -> !onlineLower.contains(n.toLowerCase())).collect(Collectors.toList());
                // Math.max(1, ...) guards against a limit of 0 or below. For example, 3 online
                // with a limit of 8 gives 0.375, while 10 online with a limit of 8 is capped at 1.
                float onlineTarget = Math.min(1.0f, (float) onlineLower.size() / Math.max(1, ConfigManager.playerLimit));
                // Moves 5% of the remaining gap each frame: from 0 toward 0.375, the first frame
                // gives about 0.019. It updates only while the overlay is drawn.
                lerpProgress += (onlineTarget - lerpProgress) * 0.05f;

                long time = System.currentTimeMillis();
                // Both pulses map sine into 0..1. The slow one repeats about every 3.1 seconds,
                // the fast one about every 1.3 seconds.
                float pulseSlow = (float)(Math.sin(time / 500.0) + 1.0) / 2f;
                float pulseFast = (float)(Math.sin(time / 200.0) + 1.0) / 2f;
                // The gray value swings between 150 and 255. The red value swings between 100 and
                // 255 and is shifted into the red byte of an RGB int.
                int pulseColorGray = (int)(150 + (pulseSlow * 105));
                int pulseColorRed = (int)(100 + (pulseFast * 155)) << 16;

                // Dibujado de fondo solo si el tema no es TERMINAL ni RETRO_ARCADE
                if (!Arrays.asList("TERMINAL", "RETRO_ARCADE").contains(ConfigManager.currentTheme)) {
                    String bgFile = ConfigManager.currentBg;
                    // A name such as "sky" becomes "sky.png". A name already ending in .png or
                    // .jpg is left unchanged.
                    if (!bgFile.endsWith(".png") && !bgFile.endsWith(".jpg")) bgFile = bgFile + ".png";
                    // Null, and no background drawn, for a name no identifier can hold, such as
                    // one with uppercase letters or spaces.
                    class_2960 bgTex = class_2960.method_43902("whitescreen", "textures/" + bgFile);
                    // More than one frame means the image is a strip of bgFrames frames, each of
                    // height h, stacked vertically.
                    if (bgTex != null && ConfigManager.bgFrames > 1) {
                        // The frame advances every 100 ms. For example, with 4 frames and time
                        // 1234567, 12345 % 4 gives frame 1, drawn from offset h.
                        int f = (int)((time / 100) % ConfigManager.bgFrames);
                        // Passes h * bgFrames as the full texture height, so the selected h-high
                        // slice stretches across the whole screen.
                        drawContext.method_25290(bgTex, 0, 0, 0, f * h, w, h, w, h * ConfigManager.bgFrames);
                    } else if (bgTex != null) drawContext.method_25290(bgTex, 0, 0, 0, 0, w, h, w, h);
                }

                if (ConfigManager.currentTheme.equals("REALITY_SHOW")) {
                    // Dims the world and background under the stage elements.
                    drawContext.method_25294(0, 0, w, h, 0xAA000000);
                    // Two spotlight angles swinging within ±35 degrees, with different periods and
                    // a phase offset so they never move in step.
                    float l1 = (float)Math.sin(time / 1500.0) * 35f;
                    float l2 = (float)Math.sin(time / 1300.0 + 1.5) * 35f;
                    // Blending is enabled for the translucent spotlight gradients and disabled
                    // again before the opaque curtains.
                    RenderSystem.enableBlend(); RenderSystem.defaultBlendFunc();
                    // Each method_22903 in the theme branches is paired with a method_22909 before
                    // the branch ends, so the outer pair around the themes stays balanced.
                    drawContext.method_51448().method_22903(); drawContext.method_51448().method_46416(w/4, -20, 0);
                    // Rotates about the translated point, so each beam pivots from above the top
                    // edge at a quarter and three quarters of the width.
                    drawContext.method_51448().method_22907(class_7833.field_40718.rotationDegrees(l1));
                    // The alpha fades from 0x66 to 0 down the beam.
                    drawContext.method_25296(-30, 0, 30, h + 100, 0x66FFFFFF, 0x00FFFFFF);
                    drawContext.method_51448().method_22909();
                    drawContext.method_51448().method_22903(); drawContext.method_51448().method_46416((w * 3)/4, -20, 0);
                    drawContext.method_51448().method_22907(class_7833.field_40718.rotationDegrees(l2));
                    drawContext.method_25296(-30, 0, 30, h + 100, 0x66FFFFFF, 0x00FFFFFF);
                    drawContext.method_51448().method_22909();
                    RenderSystem.disableBlend();
                    // Each curtain takes a fifth of the width and is split into 4 folds of two
                    // shaded halves. For example, w=400 gives cw=80 and fw=20.
                    int cw = w / 5; int fw = cw / 4;
                    for(int i = 0; i < 4; i++) {
                        int lx = i * fw; drawContext.method_25296(lx, 0, lx + fw/2, h, 0xFF880000, 0xFF440000);
                        drawContext.method_25296(lx + fw/2, 0, lx + fw, h, 0xFF550000, 0xFF220000);
                        // The right curtain starts at w - cw and swaps the half shades, mirroring
                        // the left one.
                        int rx = w - cw + i * fw; drawContext.method_25296(rx, 0, rx + fw/2, h, 0xFF550000, 0xFF220000);
                        drawContext.method_25296(rx + fw/2, 0, rx + fw, h, 0xFF880000, 0xFF440000);
                    }
                    drawContext.method_25296(0, 0, w, 40, 0xFFAA0000, 0xFF550000);
                    drawContext.method_25294(0, 38, w, 42, 0xFFFFD700);
                    // OR-ing in 0xFF000000 makes the pulsing red badge opaque.
                    drawContext.method_25294(w/2 - 60, 10, w/2 + 60, 35, pulseColorRed | 0xFF000000);
                    drawC(drawContext, font, "§f🔴 EN VIVO", w/2, 18, 0xFFFFFF);
                    drawContext.method_51448().method_22903(); drawContext.method_51448().method_22905(2.5f, 2.5f, 2.5f);
                    // Under the 2.5 scale, x is divided by 2.5 so the title centres on the screen,
                    // and y 24 lands at about 60 on screen.
                    drawC(drawContext, font, "§6§l" + ConfigManager.titleText.toUpperCase(), (int)((w/2)/2.5f), 24, 0xFFFFD700);
                    drawContext.method_51448().method_22909();
                    drawC(drawContext, font, "§e✨ " + ConfigManager.subTitleText + " ✨", w/2, 100, 0xFFFFFF);
                    // Rows start just above the vertical middle of the screen. The backing panel
                    // spans 145 pixels, enough for eight 15-pixel rows plus the overflow line.
                    int waitY = h / 2 - 10;
                    drawContext.method_25294(w/2 - 120, waitY - 15, w/2 + 120, waitY + 130, 0x88000000);
                    drawC(drawContext, font, "§b§lZONA DE NOMINADOS:", w/2, waitY, 0xFFFFFF);
                    waitY += 20;
                    if(missing.isEmpty()) {
                        drawC(drawContext, font, "§a¡ELENCO COMPLETO!", w/2, waitY, 0x00FF00 | pulseColorGray);
                    } else {
                        // Shows at most 8 names, alternating white and light gray, all briefly
                        // brightening while pulseFast exceeds 0.8.
                        for(int i = 0; i < Math.min(missing.size(), 8); i++) {
                            int nc = (i % 2 == 0) ? 0xFFFFFF : 0xCCCCCC;
                            if (pulseFast > 0.8) nc = 0xFFFFDD;
                            drawC(drawContext, font, missing.get(i), w/2, waitY + (i * 15), nc);
                        }
                        // The overflow line sits at waitY + 120, directly after the eighth row.
                        if(missing.size() > 8) drawC(drawContext, font, "§7...y " + (missing.size()-8) + " más", w/2, waitY + 120, 0xAAAAAA);
                    }
                    drawContext.method_25294(0, h - 40, w, h, 0xEE000000);
                    drawContext.method_25294(0, h - 42, w, h - 40, 0xFFFFD700);
                    drawC(drawContext, font, "§6Concursantes: §f" + onlineLower.size() + " / " + ConfigManager.playerLimit + " §8| §e" + ConfigManager.currentTip, w/2, h - 25, 0xFFFFFF);

                } else if (ConfigManager.currentTheme.equals("WARZONE_HUD")) {
                    drawContext.method_25294(0, 0, w, h, 0xCC001100);
                    // The scan line sweeps from top to bottom every 2 seconds, then jumps back.
                    float scanY = (time % 2000) / 2000f * h;
                    drawContext.method_25294(0, (int)scanY, w, (int)scanY + 2, 0x5500FF00);
                    // Each pair draws one corner bracket with 50-pixel arms, inset 10 pixels from
                    // the screen edges.
                    drawContext.method_25294(10, 10, 60, 12, 0xFF00FF00); drawContext.method_25294(10, 10, 12, 60, 0xFF00FF00);
                    drawContext.method_25294(w-60, 10, w-10, 12, 0xFF00FF00); drawContext.method_25294(w-12, 10, w-10, 60, 0xFF00FF00);
                    drawContext.method_25294(10, h-12, 60, h-10, 0xFF00FF00); drawContext.method_25294(10, h-60, 12, h-10, 0xFF00FF00);
                    drawContext.method_25294(w-60, h-12, w-10, h-10, 0xFF00FF00); drawContext.method_25294(w-12, h-60, w-10, h-10, 0xFF00FF00);
                    drawS(drawContext, font, "§a[ ORBITAL SAT-LINK ESTABLISHED ]", 30, 30, 0x00FF00, false);
                    drawContext.method_51448().method_22903(); drawContext.method_51448().method_22905(2.0f, 2.0f, 2.0f);
                    // The §k code is prefixed to the title only while pulseFast exceeds 0.9.
                    drawS(drawContext, font, "§a§l" + (pulseFast > 0.9 ? "§k" : "") + ConfigManager.titleText, 15, 30, 0x00FF00, false);
                    drawContext.method_51448().method_22909();
                    drawS(drawContext, font, "§2> " + ConfigManager.subTitleText.toUpperCase(), 30, 100, 0x00FF00, false);
                    drawS(drawContext, font, "§aOPERATORS PENDING DEPLOYMENT:", 30, 140, 0x00FF00, false);
                    // Up to 10 rows, 14 pixels apart from y 160. The overflow line at 300 follows
                    // the tenth row.
                    for(int i = 0; i < Math.min(missing.size(), 10); i++) {
                        drawS(drawContext, font, "§2[MISSING] §f" + missing.get(i), 40, 160 + (i*14), 0xFFFFFF, false);
                    }
                    if(missing.size() > 10) drawS(drawContext, font, "§2[PENDING] §7...and " + (missing.size()-10) + " more", 40, 300, 0xAAAAAA, false);
                    drawContext.method_25294(w/2 - 150, h - 60, w/2 + 150, h - 40, 0x88003300);
                    // The filled part of the 300-pixel bar is 300 * lerpProgress, so it grows
                    // smoothly toward the online fraction.
                    drawContext.method_25294(w/2 - 150, h - 60, w/2 - 150 + (int)(300 * lerpProgress), h - 40, 0xFF00FF00);
                    drawC(drawContext, font, "§aLOBBY STATUS: " + onlineLower.size() + "/" + ConfigManager.playerLimit, w/2, h - 52, 0x00FF00);
                    drawC(drawContext, font, "§2INTEL: " + ConfigManager.currentTip, w/2, h - 30, 0x00FF00);

                } else if (ConfigManager.currentTheme.equals("APEX_CHAMPIONS")) {
                    drawContext.method_25296(0, 0, w, h, 0xCC330000, 0xEE110000);
                    drawContext.method_51448().method_22903(); drawContext.method_51448().method_22905(2.5f, 2.5f, 2.5f);
                    drawC(drawContext, font, "§c" + ConfigManager.titleText.toUpperCase(), (int)((w/2)/2.5f), 20, 0xFFFFFF);
                    drawContext.method_51448().method_22909();
                    drawC(drawContext, font, "§7" + ConfigManager.subTitleText, w/2, 80, 0xFFFFFF);
                    int bW = 100; int bH = 120; int gp = 20;
                    // Centres up to three 100-pixel cards with 20-pixel gaps. For w=400 and 3
                    // cards, (400 - 360) / 2 + 10 gives 30, placing cards at 30, 150 and 270.
                    // Adding gp/2 balances the gap counted after the last card.
                    int stX = (w - (Math.min(missing.size(), 3) * (bW + gp))) / 2 + (gp / 2);
                    int bY = h / 2 - 60;
                    // When nobody is missing the card row is skipped, so stX goes unused.
                    if(missing.isEmpty()) drawC(drawContext, font, "§c§lALL LEGENDS ASSEMBLED", w/2, h/2, 0xFF0000);
                    else {
                        for(int i = 0; i < Math.min(missing.size(), 3); i++) {
                            int bx = stX + (i * (bW + gp));
                            drawContext.method_25294(bx, bY, bx + bW, bY + bH, 0xAA222222);
                            drawContext.method_25294(bx, bY, bx + bW, bY + 5, 0xFFCC0000);
                            drawContext.method_25294(bx + 5, bY + bH - 20, bx + bW - 5, bY + bH - 5, 0xAA444444);
                            // The darker square in the middle of each card sits where a portrait
                            // would go; only the name and label below it are drawn.
                            drawContext.method_25294(bx + 34, bY + 30, bx + 66, bY + 62, 0xFF555555);
                            drawC(drawContext, font, "§f" + missing.get(i), bx + bW/2, bY + bH - 16, 0xFFFFFF);
                            drawC(drawContext, font, "§7PENDING", bx + bW/2, bY + bH + 10, 0xAAAAAA);
                        }
                        // Names beyond the three cards are reported only as a count, drawn under
                        // the "PENDING" labels.
                        if(missing.size() > 3) drawC(drawContext, font, "§7...y " + (missing.size()-3) + " leyendas más", w/2, bY + bH + 30, 0xAAAAAA);
                    }
                    drawC(drawContext, font, "§cMATCHMAKING: §f" + onlineLower.size() + " / " + ConfigManager.playerLimit, w/2, h - 50, 0xFFFFFF);
                    drawC(drawContext, font, "§7TIP: " + ConfigManager.currentTip, w/2, h - 25, 0xAAAAAA);

                } else if (ConfigManager.currentTheme.equals("NOTICIERO")) {
                    drawContext.method_25294(0, 0, w, h, 0x99000000);
                    drawContext.method_25294(0, 20, w, 60, 0xFFCC0000);
                    drawContext.method_25294(0, 20, w, 22, 0xFFFFFFFF);
                    drawContext.method_25294(0, 58, w, 60, 0xFFFFFFFF);
                    drawS(drawContext, font, (pulseFast > 0.5 ? "§f§lÚLTIMA HORA: " : "§e§lÚLTIMA HORA: ") + ConfigManager.titleText.toUpperCase(), 20, 35, 0xFFFFFF, false);
                    drawS(drawContext, font, "§7Reporte en desarrollo: §f" + ConfigManager.subTitleText, 20, 80, 0xFFFFFF, false);
                    drawS(drawContext, font, "§c[ESTADO DE LA SITUACIÓN]", 20, 120, 0xFFFFFF, false);
                    drawS(drawContext, font, "§fSujetos localizados: " + onlineLower.size() + "/" + ConfigManager.playerLimit, 20, 135, 0xFFFFFF, false);
                    if(!missing.isEmpty()) {
                        drawContext.method_25294(w - 160, 110, w - 10, 250, 0x88000000);
                        drawS(drawContext, font, "§cSE BUSCA A:", w - 150, 120, 0xFFFFFF, false);
                        for(int i = 0; i < Math.min(missing.size(), 8); i++) drawS(drawContext, font, "§7- " + missing.get(i), w - 150, 135 + (i * 12), 0xFFFFFF, false);
                        // The overflow line at 231 follows the eighth row, at 135 + 8 * 12.
                        if(missing.size() > 8) drawS(drawContext, font, "§7y " + (missing.size()-8) + " más...", w - 150, 231, 0xAAAAAA, false);
                    }
                    drawContext.method_25294(0, h - 30, w, h, 0xFFFFD700);
                    // Over 8 seconds the offset grows from 0 to w plus the width of the tip,
                    // moving the ticker's start from the right edge leftward.
                    float scrX = (time % 8000) / 8000f * (w + font.method_1727(ConfigManager.currentTip));
                    drawS(drawContext, font, "§0ALERT: " + ConfigManager.currentTip + "   ///   ALERT: " + ConfigManager.currentTip, w - (int)scrX, h - 20, 0x000000, false);

                } else if (ConfigManager.currentTheme.equals("RETRO_ARCADE")) {
                    drawContext.method_25294(0, 0, w, h, 0xFF110022);
                    // The title is drawn only while pulseFast exceeds 0.3, which makes it blink.
                    if(pulseFast > 0.3) {
                        drawContext.method_51448().method_22903();
                        drawContext.method_51448().method_22905(3.0f, 3.0f, 3.0f);
                        drawC(drawContext, font, "§d" + ConfigManager.titleText, (int)((w/2)/3.0f), 10, 0xFFFFFF);
                        drawContext.method_51448().method_22909();
                    }
                    drawC(drawContext, font, "§b" + ConfigManager.subTitleText, w/2, 50, 0xFFFFFF);
                    drawC(drawContext, font, "§aPLAYER 1 READY: " + onlineLower.size() + "/" + ConfigManager.playerLimit, w/2, h/2 - 20, 0xFFFFFF);
                    if(!missing.isEmpty()) {
                        drawC(drawContext, font, "§cWAITING FOR CHALLENGERS:", w/2, h/2 + 10, 0xFFFFFF);
                        // Joins at most four names; any further names become a count.
                        String ms = String.join(", ", missing.stream().limit(4).collect(Collectors.toList()));
                        if(missing.size() > 4) ms += " y " + (missing.size() - 4) + " más...";
                        drawC(drawContext, font, "§7" + ms, w/2, h/2 + 30, 0xFFFFFF);
                    } else {
                        // With nobody missing, the prompt alternates between two yellows as
                        // pulseSlow crosses 0.5.
                        drawC(drawContext, font, pulseSlow > 0.5 ? "§eINSERT COIN TO START" : "§6INSERT COIN TO START", w/2, h/2 + 30, 0xFFFFFF);
                    }
                    drawC(drawContext, font, "§dTIP: §f" + ConfigManager.currentTip, w/2, h - 40, 0xFFFFFF);

                } else if (ConfigManager.currentTheme.equals("EUFONIA")) {
                    drawContext.method_25294(0, 0, w, h, 0x55000000);
                    drawContext.method_51448().method_22903(); drawContext.method_51448().method_22905(2.5f, 2.5f, 2.5f);
                    // Both coordinates are divided by the scale so the text lands at the intended
                    // screen position once scaled.
                    drawC(drawContext, font, "ESPERANDO JUGADORES...", (int)((w/2)/2.5f), (int)((h/2 - 30)/2.5f), 0xFFFFFF);
                    drawContext.method_51448().method_22909();
                    drawContext.method_51448().method_22903(); drawContext.method_51448().method_22905(1.5f, 1.5f, 1.5f);
                    drawC(drawContext, font, onlineLower.size() + " / " + ConfigManager.playerLimit, (int)((w/2)/1.5f), (int)((h/2 + 20)/1.5f), 0xFFFFFF);
                    drawContext.method_51448().method_22909();
                    // When nobody is missing, list is empty and only the colour code is drawn.
                    String list = missing.stream().limit(4).collect(Collectors.joining(", "));
                    if (missing.size() > 4) list += " y " + (missing.size() - 4) + " más...";
                    drawC(drawContext, font, "§d" + list, w/2, h/2 + 60, 0xFFFFFF);

                } else if (ConfigManager.currentTheme.equals("LEFT_DEAD")) {
                    drawContext.method_25294(0, 0, w, h, 0xAA000000);
                    drawContext.method_51448().method_22903(); drawContext.method_51448().method_22905(2.2f, 2.2f, 2.2f);
                    // At scale 2.2 these coordinates land at about (24, 29) on screen.
                    drawS(drawContext, font, "§4§l" + ConfigManager.titleText, 11, 13, 0xFFFFFF, true);
                    drawContext.method_51448().method_22909();
                    drawS(drawContext, font, "§7" + ConfigManager.subTitleText, 25, 75, 0xAAAAAA, true);
                    drawS(drawContext, font, "§cSUPERVIVIENTES FALTANTES:", 25, 110, 0xFFFFFF, true);
                    for(int i = 0; i < Math.min(missing.size(), 8); i++) {
                        // Rows are 24 pixels apart from y 130. The overflow line at 322 follows
                        // the eighth row.
                        int yp = 130 + (i * 24);
                        drawContext.method_25294(25, yp - 4, 160, yp + 16, 0x44FF0000);
                        drawContext.method_25294(30, yp, 42, yp + 12, 0xFF555555);
                        drawS(drawContext, font, "§f" + missing.get(i), 48, yp + 2, 0xFFFFFF, true);
                    }
                    if(missing.size() > 8) drawS(drawContext, font, "§7...y " + (missing.size()-8) + " infectados más", 25, 322, 0xAAAAAA, true);
                    int brW = 200;
                    drawContext.method_25294(w-brW-30, h-50, w-30, h-40, 0x55000000);
                    // The bar fill tracks lerpProgress across the 200-pixel width.
                    drawContext.method_25294(w-brW-30, h-50, w-brW-30 + (int)(brW * lerpProgress), h-40, 0xFFCC0000);
                    drawS(drawContext, font, "BUSCANDO GRUPO: " + onlineLower.size() + "/" + ConfigManager.playerLimit, w-brW-30, h-62, 0xFFFFFF, true);
                    drawS(drawContext, font, "§7" + ConfigManager.currentTip, w-brW-30, h-110, 0xFFFFFF, true);

                } else if (ConfigManager.currentTheme.equals("GTA_TIPS")) {
                    drawContext.method_25294(0, h - 140, w, h, 0xCC000000);
                    drawContext.method_25294(30, h - 120, 34, h - 30, 0xFFFFCC00);
                    drawS(drawContext, font, "§e§l" + ConfigManager.titleText, 45, h - 115, 0xFFFFFF, true);
                    drawS(drawContext, font, ConfigManager.currentTip, 45, h - 95, 0xFFFFFF, true);
                    int gx = w - 280;
                    drawS(drawContext, font, "§7REGISTROS PENDIENTES:", gx, h - 120, 0xFFFFFF, true);
                    // Up to 12 names in two columns 130 pixels apart. For example, i=5 lands in
                    // the right column of the third row, 30 pixels below the first row.
                    for(int i = 0; i < Math.min(missing.size(), 12); i++) {
                        int px = gx + (i % 2) * 130;
                        int py = h - 105 + (i / 2) * 15;
                        drawContext.method_25294(px, py, px + 120, py + 12, 0x33FFFFFF);
                        drawS(drawContext, font, "§f• " + missing.get(i), px + 5, py + 2, 0xCCCCCC, false);
                    }
                    // h - 105 + 90 is the row after the sixth and last row of the grid.
                    if(missing.size() > 12) drawS(drawContext, font, "§7...y " + (missing.size()-12) + " más", gx, h - 105 + 90, 0xAAAAAA, true);

                } else if (ConfigManager.currentTheme.equals("MODERN_LIST")) {
                    drawContext.method_25294(10, 10, 150, h-10, 0x99000000);
                    drawContext.method_25294(10, 10, 12, h-10, 0xFF00FBFF);
                    drawS(drawContext, font, "§b§lSISTEMA", 20, 20, 0xFFFFFF, true);
                    drawS(drawContext, font, "§fREGISTRO", 20, 30, 0xFFFFFF, true);
                    // Unlike the other themes, this one lists pendingPlayers in full and
                    // highlights those online, instead of showing only the missing ones.
                    for(int i = 0; i < Math.min(ConfigManager.pendingPlayers.size(), 14); i++) {
                        String nm = ConfigManager.pendingPlayers.get(i);
                        // Same case-insensitive test used to build missing.
                        boolean on = onlineLower.contains(nm.toLowerCase());
                        int yp = 50 + (i * 20);
                        drawContext.method_25294(18, yp - 2, 145, yp + 14, on ? 0x4400FBFF : 0x22FFFFFF);
                        drawContext.method_25294(22, yp, 34, yp + 12, 0xFF555555);
                        drawS(drawContext, font, (on ? "§a" : "§7") + nm, 38, yp + 2, 0xFFFFFF, true);
                    }
                    // The overflow line at 330 follows the fourteenth row, at 50 + 14 * 20.
                    if(ConfigManager.pendingPlayers.size() > 14) drawS(drawContext, font, "§7...y " + (ConfigManager.pendingPlayers.size()-14) + " más", 20, 330, 0xAAAAAA, true);
                    drawContext.method_25294(160, h-50, w-10, h-10, 0xCC000000);
                    // The percentage is truncated: a lerpProgress of 0.375 shows 37%.
                    drawS(drawContext, font, "§b§lESTADO: §f" + (int)(lerpProgress * 100) + "%", 170, h-40, 0xFFFFFF, true);
                    drawS(drawContext, font, "§eTIP: §f" + ConfigManager.currentTip, 170, h-25, 0xFFFFFF, true);

                } else if (ConfigManager.currentTheme.equals("CYBERPUNK")) {
                    drawContext.method_25294(0, 0, w, 50, 0xDD000011);
                    drawContext.method_25294(0, 48, w, 50, 0xFF00FFFF);
                    drawContext.method_25294(0, h - 50, w, h, 0xDD000011);
                    drawContext.method_25294(0, h - 50, w, h - 48, 0xFFFF00FF);
                    drawContext.method_51448().method_22903(); drawContext.method_51448().method_22905(1.5f, 1.5f, 1.5f);
                    drawS(drawContext, font, "§e[SYS.NET] §b" + ConfigManager.titleText, 13, 10, 0xFFFFFF, true);
                    drawContext.method_51448().method_22909();
                    drawS(drawContext, font, "§d> §f" + ConfigManager.currentTip, 20, h - 30, 0xFFFFFF, true);
                    drawContext.method_25294(w-190, 65, w, 250, 0x77000000);
                    drawS(drawContext, font, "§eAWAITING_CONNECTIONS:", w-180, 70, 0xFFFFFF, true);
                    // Up to 10 rows, 15 pixels apart from y 90. The overflow line at 240 follows
                    // them.
                    for(int i = 0; i < Math.min(missing.size(), 10); i++) drawS(drawContext, font, "§b> §f" + missing.get(i), w-170, 90 + (i*15), 0xFFFFFF, false);
                    if(missing.size() > 10) drawS(drawContext, font, "§7> ...y " + (missing.size()-10) + " extra", w-170, 240, 0xAAAAAA, false);
                    
                } else if (ConfigManager.currentTheme.equals("RPG_FANTASY")) {
                    drawContext.method_25296(0, 0, w, h, 0xAA2A1A00, 0xEE000000);
                    
                    drawContext.method_51448().method_22903(); drawContext.method_51448().method_22905(2.0f, 2.0f, 2.0f);
                    drawC(drawContext, font, "§6§l" + ConfigManager.titleText, (int)((w/2)/2.0f), 15, 0xFFFFFF);
                    drawContext.method_51448().method_22909();
                    
                    drawC(drawContext, font, "§e~ " + ConfigManager.subTitleText + " ~", w/2, 60, 0xFFFFFF);
                    drawContext.method_25294(w/2 - 100, 80, w/2 + 100, 82, 0x55FFAA00);
                    
                    for(int i = 0; i < Math.min(missing.size(), 8); i++) {
                        drawC(drawContext, font, "§7✦ §f" + missing.get(i) + " §7✦", w/2, 100 + (i*18), 0xFFFFFF);
                    }
                    // The overflow line at 244 follows the eighth row, at 100 + 8 * 18.
                    if(missing.size() > 8) drawC(drawContext, font, "§8...y " + (missing.size()-8) + " almas más...", w/2, 244, 0xAAAAAA);
                    
                    drawC(drawContext, font, "§6Almas unidas: §f" + onlineLower.size() + " / " + ConfigManager.playerLimit, w/2, h - 60, 0xFFFFFF);
                    drawC(drawContext, font, "§8" + ConfigManager.currentTip, w/2, h - 30, 0xFFFFFF);

                } else if (ConfigManager.currentTheme.equals("TERMINAL")) {
                    drawContext.method_25294(0, 0, w, h, 0xFF000000);
                    // ty is a running cursor; each printed line advances it, so later lines shift
                    // as lines are added.
                    int ty = 20;
                    drawS(drawContext, font, "§auser@server:~$ ./start_protocol.sh", 20, ty, 0x00FF00, false); ty += 20;
                    drawS(drawContext, font, "§a[+] Initializing " + ConfigManager.titleText + "...", 20, ty, 0x00FF00, false); ty += 20;
                    drawS(drawContext, font, "§a[+] " + ConfigManager.subTitleText, 20, ty, 0x00FF00, false); ty += 20;
                    drawS(drawContext, font, "§a[+] Connected nodes: " + onlineLower.size() + "/" + ConfigManager.playerLimit, 20, ty, 0x00FF00, false); ty += 30;
                    
                    if(!missing.isEmpty()) {
                        drawS(drawContext, font, "§c[!] MISSING PACKETS / NODES PENDING:", 20, ty, 0xFF0000, false); ty += 15;
                        for(int i=0; i<Math.min(missing.size(), 10); i++) {
                            drawS(drawContext, font, "§a   -> ping " + missing.get(i) + " ... Request timeout.", 20, ty, 0x00FF00, false);
                            ty += 15;
                        }
                        // Drawn at the cursor's position after the last listed name.
                        if(missing.size() > 10) drawS(drawContext, font, "§8   -> ...and " + (missing.size()-10) + " more timeouts.", 20, ty, 0xAAAAAA, false);
                    } else {
                        drawS(drawContext, font, "§a[+] All nodes connected successfully.", 20, ty, 0x00FF00, false);
                    }
                    
                    // The prompt alternates every half second between green and black; on the
                    // black background, black hides it.
                    drawS(drawContext, font, "user@server:~$ _", 20, h - 30, time % 1000 > 500 ? 0x00FF00 : 0x000000, false);

                } else if (ConfigManager.currentTheme.equals("MINIMALIST")) {
                    drawContext.method_25294(0, 0, w, h, 0x88000000);
                    
                    drawContext.method_51448().method_22903(); drawContext.method_51448().method_22905(1.2f, 1.2f, 1.2f);
                    drawC(drawContext, font, "§f" + ConfigManager.titleText.toUpperCase(), (int)((w/2)/1.2f), (int)((h/2 - 20)/1.2f), 0xFFFFFF);
                    drawContext.method_51448().method_22909();
                    
                    drawC(drawContext, font, "§7" + onlineLower.size() + " / " + ConfigManager.playerLimit, w/2, h/2 + 5, 0xFFFFFF);
                    
                    // A 100-pixel centred bar: a faint full track with a white fill of 100 *
                    // lerpProgress.
                    int bX = w/2 - 50;
                    drawContext.method_25294(bX, h/2 + 20, bX + 100, h/2 + 21, 0x55FFFFFF);
                    drawContext.method_25294(bX, h/2 + 20, bX + (int)(100 * lerpProgress), h/2 + 21, 0xFFFFFFFF);
                    
                    if(!missing.isEmpty()) {
                        // Names up to three, then "(+n)" for the rest.
                        String ms = String.join(", ", missing.stream().limit(3).collect(Collectors.toList()));
                        if(missing.size() > 3) ms += " (+" + (missing.size()-3) + ")";
                        drawC(drawContext, font, "§8Esperando: " + ms, w/2, h - 30, 0xFFFFFF);
                    }

                } else {
                    // Tema por defecto
                    drawContext.method_25294(0, 0, w, 60, 0xCC000000);
                    drawContext.method_25294(0, h - 60, w, h, 0xCC000000);

                    // The translate and scale share one push, so the 0.8 scale applies after the
                    // move. The subtitle's y of 15 becomes 12 pixels below the title's origin at
                    // (25, 20).
                    drawContext.method_51448().method_22903();
                    drawContext.method_51448().method_46416(25, 20, 0);
                    drawS(drawContext, font, "§b§l" + ConfigManager.titleText, 0, 0, 0xFFFFFF, true);
                    drawContext.method_51448().method_22905(0.8f, 0.8f, 0.8f);
                    drawS(drawContext, font, "§f" + ConfigManager.subTitleText, 0, 15, 0xFFFFFF, true);
                    drawContext.method_51448().method_22909();

                    String info = onlineLower.size() + " / " + ConfigManager.playerLimit + " SUJETOS";
                    // Right-aligned by subtracting the measured text width, leaving a 25-pixel
                    // margin.
                    drawS(drawContext, font, info, w - font.method_1727(info) - 25, 26, 0xFFFFFF, true);

                    // The 320-pixel bar is centred horizontally. Its track extends one pixel past
                    // the fill on each side as a border.
                    int bx = w/2 - 160; int by = h - 75;
                    drawContext.method_25294(bx - 1, by - 1, bx + 321, by + 4, 0x33FFFFFF);
                    drawContext.method_25294(bx, by, bx + (int)(320 * lerpProgress), by + 3, 0xFF00FBFF);
                    
                    // Lists at most six names, adding a count of the rest; with nobody missing, a
                    // completion message replaces the list.
                    String stat = missing.isEmpty() ? "§a✔ PROTOCOLO COMPLETADO" : 
                                  "§6ESPERANDO A: §e" + String.join(", ", missing.stream().limit(6).collect(Collectors.toList())) + (missing.size()>6?" y "+(missing.size()-6)+" más...":"");
                    drawC(drawContext, font, stat, w/2, h - 92, 0xFFFFFF);
                    drawC(drawContext, font, "§eINFO §8| §f" + ConfigManager.currentTip, w/2, h - 40, 0xFFFFFF);
                }
                // Closes the method_22903 opened before the background.
                drawContext.method_51448().method_22909();
            }

            // ---- BLACKSCREEN SOBRE TODO ----
            if (blackAlpha > 0.0f) {
                drawContext.method_51448().method_22903();
                drawContext.method_51448().method_46416(0, 0, 500); // por encima del texto
                // Clamps to 0..255 and moves the value into the alpha byte. For example,
                // blackAlpha 0.5 gives 127, which is 0x7F000000: half-transparent black.
                int a = Math.max(0, Math.min(255, (int)(blackAlpha * 255))) << 24;
                drawContext.method_25294(0, 0, w, h, a | 0x000000);
                drawContext.method_51448().method_22909();
            }
        });
    }
}

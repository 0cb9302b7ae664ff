/*
 * Shared constants: the app state that DatabaseHelper stores as an ordinal, a fixed list of
 * well-known package names, and the desktop page effects. Each effect is a
 * SmoothViewPager.PageTransformer wrapped together with a display name, and the stored effect
 * setting picks one by its index in listTransformer. Every transformer clamps the page position to
 * the range -1 to 1, so pages further away are drawn like a direct neighbour.
 */
package com.syvinor.studio.ilauncher.core.util;

import android.view.View;

import com.syvinor.studio.ilauncher.core.widget.SmoothViewPager;

import java.util.Arrays;
import java.util.List;

public class Definitions {

    /**
     * An app's state in the database; the ordinal is what is stored.
     */
    public enum ItemState {
        /**
         * Only the ordinal is stored, so adding values at the end keeps saved rows valid, while
         * reordering would change their meaning. Visible is 0, which is also what getState returns
         * for apps with no stored row.
         */
        Visible, Gone
    }

    /**
     * Well-known apps. Positions are read as categories: 5 contacts, 8 clock, 10 store, 12 files,
     * 13 gallery, 17 and 42 mail, 3, 16 and 41 browser and video, 2, 22, 47, 48, 57, 62 and 63
     * messengers.
     */
    public static final List<String> packageNameDefaultApps = Arrays.asList(
            "com.google.android.dialer",                // 0 phone
            "com.google.android.GoogleCamera",          // 1 camera
            "com.google.android.apps.messaging",        // 2 messages
            "com.android.chrome",                       // 3 browser
            "com.google.android.calendar",              // 4 calendar
            "com.google.android.contacts",              // 5 contacts
            "com.google.android.calculator",            // 6 calculator
            "com.android.settings",                     // 7 settings
            "com.google.android.deskclock",             // 8 clock
            "com.google.android.apps.maps",             // 9 maps
            "com.android.vending",                      // 10 store
            "com.google.android.apps.youtube.music",    // 11 music
            "com.google.android.apps.nbu.files",        // 12 files
            "com.google.android.apps.photos",           // 13 gallery
            "com.google.android.keep",                  // 14 notes
            "com.google.android.apps.docs",             // 15 drive
            "com.google.android.youtube",               // 16 video
            "com.google.android.gm",                    // 17 mail
            "com.google.android.apps.translate",        // 18
            "com.google.android.apps.fitness",          // 19
            "com.google.android.apps.tachyon",          // 20
            "com.google.android.apps.podcasts",         // 21
            "com.whatsapp",                             // 22 messenger
            "com.facebook.katana",                      // 23
            "com.instagram.android",                    // 24
            "com.twitter.android",                      // 25
            "com.spotify.music",                        // 26
            "com.netflix.mediaclient",                  // 27
            "com.amazon.mShop.android.shopping",        // 28
            "com.google.android.apps.walletnfcrel",     // 29
            "com.android.camera2",                      // 30
            "com.android.dialer",                       // 31
            "com.android.calendar",                     // 32
            "com.android.calculator2",                  // 33
            "com.google.android.apps.googleassistant",  // 34
            "com.google.android.googlequicksearchbox",  // 35
            "com.android.soundrecorder",                // 36
            "com.google.android.apps.recorder",         // 37
            "com.microsoft.teams",                      // 38
            "com.zhiliaoapp.musically",                 // 39
            "com.pinterest",                            // 40
            "org.mozilla.firefox",                      // 41 browser
            "com.microsoft.office.outlook",             // 42 mail
            "com.linkedin.android",                     // 43
            "com.snapchat.android",                     // 44
            "com.reddit.frontpage",                     // 45
            "com.ubercab",                              // 46
            "com.facebook.orca",                        // 47 messenger
            "org.telegram.messenger",                   // 48 messenger
            "com.google.android.apps.docs.editors.docs",   // 49
            "com.google.android.apps.docs.editors.sheets", // 50
            "com.dropbox.android",                      // 51
            "com.microsoft.office.word",                // 52
            "com.evernote",                             // 53
            "com.shazam.android",                       // 54
            "com.google.android.apps.chromecast.app",   // 55
            "com.paypal.android.p2pmobile",             // 56
            "com.viber.voip",                           // 57 messenger
            "com.google.android.apps.magazines",        // 58
            "com.google.android.play.games",            // 59
            "com.google.android.apps.youtube.kids",     // 60
            "com.microsoft.office.excel",               // 61
            "jp.naver.line.android",                    // 62 messenger
            "com.skype.raider"                          // 63 messenger
    );

    /**
     * A named page transition.
     */
    public static class Transformer {
        private String name;
        /**
         * The transformer is applied to each page as it scrolls; name is the label the effect goes
         * by.
         */
        private SmoothViewPager.PageTransformer transformer;

        /**
         * The constructor is package-private, so instances can only be made in this package, as
         * listTransformer does.
         */
        Transformer(String name, SmoothViewPager.PageTransformer transformer) {
            this.name = name;
            this.transformer = transformer;
        }

        public String getName() {
            return name;
        }

        public SmoothViewPager.PageTransformer getTransformer() {
            return transformer;
        }
    }

    /**
     * Position of a page: 0 shown, -1 one page to the left, 1 one page to the right.
     */
    private static float clamp(float position) {
        // Positions more than one page away are held at the edge: 2.5 becomes 1 and -3 becomes -1.
        return Math.max(-1f, Math.min(1f, position));
    }

    /**
     * The stored desktop effect is an index into this array.
     */
    public static final Transformer[] listTransformer = new Transformer[]{
            new Transformer("Cube", new SmoothViewPager.PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    position = clamp(position);
                    // Turns about the edge the two pages share.
                    page.setPivotX(position < 0 ? page.getWidth() : 0);
                    page.setPivotY(page.getHeight() / 2f);
                    // A page halfway out to the left (-0.5) turns -45 degrees about its right
                    // edge. A page halfway in from the right (0.5) turns 45 degrees about its left
                    // edge. At ±1 the page stands edge-on at 90 degrees.
                    page.setRotationY(90f * position);
                }
            }),
            new Transformer("Zoom out", new SmoothViewPager.PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    // Shrinks to 85% and fades to half over the first 15% of the way.
                    float shrink = Math.min(0.15f, Math.abs(clamp(position)));
                    // Position 0.1 gives shrink 0.1, scale 0.9 and alpha 1 - 0.1/0.15*0.5 ≈ 0.67.
                    // From 0.15 on, scale stays at 0.85 and alpha at 0.5.
                    page.setScaleX(1 - shrink);
                    page.setScaleY(1 - shrink);
                    page.setAlpha(1 - shrink / 0.15f * 0.5f);
                }
            }),
            new Transformer("Depth", new SmoothViewPager.PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    position = clamp(position);
                    // The shown page and a page leaving to the left are reset to plain values. The
                    // same view may still carry scale, alpha and translation from an earlier call
                    // made while it was on the right.
                    if (position <= 0) {
                        page.setTranslationX(0);
                        page.setScaleX(1);
                        page.setScaleY(1);
                        page.setAlpha(1);
                    } else {
                        // The next page waits behind the current one and grows as it fades in.
                        float scale = 0.75f + 0.25f * (1 - position);
                        // At 0.5 the page moves back half its width, scales to 0.75 + 0.25 * 0.5 =
                        // 0.875 and is half transparent. At 1 it is scaled to 0.75 and invisible.
                        page.setTranslationX(page.getWidth() * -position);
                        page.setScaleX(scale);
                        page.setScaleY(scale);
                        page.setAlpha(1 - position);
                    }
                }
            }),
            new Transformer("Rotate", new SmoothViewPager.PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    // A pivot at the bottom centre makes the page tilt about its bottom edge.
                    page.setPivotX(page.getWidth() / 2f);
                    page.setPivotY(page.getHeight());
                    // Position 1 tilts -15 degrees, -1 tilts 15 degrees, and 0.5 tilts -7.5
                    // degrees.
                    page.setRotation(-15f * clamp(position));
                }
            }),
            new Transformer("Accordion", new SmoothViewPager.PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    position = clamp(position);
                    // A page on the left (negative position) scales toward its left edge, and a
                    // page on the right scales toward its right edge.
                    page.setPivotX(position < 0 ? 0 : page.getWidth());
                    // Width scales by 1 - |position|: -0.3 gives 0.7 and 1 gives 0, so a full
                    // neighbour has no width.
                    page.setScaleX(1 - Math.abs(position));
                }
            }),
            new Transformer("Fade", new SmoothViewPager.PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    position = clamp(position);
                    // Both pages stay in place; one fades out as the other fades in.
                    page.setTranslationX(page.getWidth() * -position);
                    // Alpha is 1 - |position|: 0.25 gives 0.75, and a full page away gives 0.
                    page.setAlpha(1 - Math.abs(position));
                }
            })
    };
}

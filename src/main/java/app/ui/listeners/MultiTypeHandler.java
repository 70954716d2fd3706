/*
 * Gathers many unrelated callbacks into one class, and the type fixed at construction picks the
 * branch each interface method takes. It picks media extractors, scores codec entries by name, and
 * builds components from a registrar container. It also rebuilds track groups, cues, selections
 * and similar objects from Bundles whose keys are static fields of the target classes. Apart from
 * the immutable type, the only shared state is a lazily created singleton used by the component
 * factory.
 */
package app.ui.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;

import com.google.common.collect.ImmutableList;
import com.google.common.primitives.Ints;
import com.google.firebase.database.DatabaseRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.firestore.FirestoreRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.storage.StorageRegistrar;
import com.elbevo.animepedia.kt.ui.searchDetail.SearchDetailFragmentKt;
import com.elbevo.animepedia.kt.ui.sound.SoundFragmentKt;

import c8.OnFailureListener;

import d5.Extractor;
import d5.ExtractorsFactory;
import d5.z_2;

import ha.r_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import l5.FragmentedMp4Extractor;
import l5.t_2;

import j5.MatroskaExtractor;

import j6.Cue;

import ld.Intrinsics;

import p5.u_2;
import p5.v_2;

import t6.w_2;

import w6.g0_2;

import y4.Format;
import y4.n0_2;

import y5.TrackGroup;
import y5.TrackGroupArray;
import y5.u0_2;

import z4.s_2;

// One class backs several callbacks; the type field selects which behaviour runs.
public final class MultiTypeHandler implements OnFailureListener, ExtractorsFactory, u5.a_2, u_2, w6.d_2, y4.h_2, ha.e_2, u9.g_2, w6.k_2 {
    /**
     * Compared in every switch. A value that matches no case falls to that method's default
     * branch.
     */
    public final int type;

    public MultiTypeHandler(int type) {
        this.type = type;
    }

    // Picks a Matroska extractor for WebM/Matroska mime types, otherwise a fragmented MP4 one.
    public static a6.e_2 createExtractorWrapper(int primaryType, Format format, boolean extraFlag, ArrayList formats, z_2 output) {
        a6.e_2 wrapper;
        String mimeType = format.G;
        // When w6.p_2.l accepts the mime type, no extractor is built and null is returned, so
        // callers must handle a null wrapper.
        if (w6.p_2.l(mimeType)) {
            wrapper = null;
        } else {
            // Mime types are matched by prefix, so "video/webm; codecs=vp9" still gets the
            // Matroska extractor. A null or other type such as "video/mp4" gets the fragmented MP4
            // extractor, whose flags are 4 when extraFlag is true and 0 otherwise.
            Extractor extractor = !(mimeType != null && (mimeType.startsWith("video/webm") || mimeType.startsWith("audio/webm") || mimeType.startsWith("application/webm") || mimeType.startsWith("video/x-matroska") || mimeType.startsWith("audio/x-matroska") || mimeType.startsWith("application/x-matroska"))) ? new FragmentedMp4Extractor((extraFlag ? 4 : 0) | 0, null, null, formats, output) : new MatroskaExtractor(1);
            wrapper = new a6.e_2(extractor, primaryType, format);
        }
        return wrapper;
    }

    @Override
    public final int a(Object obj) {
        switch (this.type) {
            case 12:
                p5.m_2 codecInfo = (p5.m_2) obj;
                Pattern pattern = v_2.a;
                String name = codecInfo.a;
                // Type 12 gives 1 to names starting with OMX.google or c2.android. It gives -1 to
                // the single named MTK decoder, but only when g0_2.a is below 26, and 0 to
                // everything else. For example, c2.android.aac.decoder scores 1.
                return !name.startsWith("OMX.google") && !name.startsWith("c2.android")
                        ? g0_2.a < 26 && name.equals("OMX.MTK.AUDIO.DECODER.RAW") ? -1 : 0 : 1;
            default:
                p5.m_2 otherCodecInfo = (p5.m_2) obj;
                Pattern otherPattern = v_2.a;
                // Other types reward only the OMX.google prefix, so c2.android names score 0 here.
                return otherCodecInfo.a.startsWith("OMX.google") ? 1 : 0;
        }
    }

    @Override
    public final void accept(Object obj) {
        ((u0_2) obj).b.a();
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                // Type 0 wraps the input in a new s_2. Every other type casts to t_2 and returns
                // the same object, so an input of the wrong class throws ClassCastException.
                return new s_2((w6.a_2) obj);
            default:
                return (t_2) obj;
        }
    }

    @Override
    public final void b(Object obj) {
        // Every type runs the same body: the cast throws for a non-z4.c_2 argument, getClass
        // throws NullPointerException for null, and otherwise nothing happens.
        switch (this.type) {
            case 0:
            case 1:
            case 2:
            case 3:
            default:
                ((z4.c_2) obj).getClass();
                return;
        }
    }

    @Override
    public final Object c(r_2 container) {
        // Each type maps to one component factory that pulls its dependencies from the container
        // by class. Type 7, or any value not listed, builds the storage component.
        switch (this.type) {
            case 0:
                return DatabaseRegistrar.a(container);
            case 1:
                return TransportRegistrar.a(container);
            case 2:
                return FirestoreRegistrar.a(container);
            case 3:
                Context context = (Context) container.a(Context.class);
                return new zb.d_2(context, ((aa.h_2) container.a(aa.h_2.class)).g(), container.d(zb.e_2.class), container.b(ic.b_2.class));
            case 4:
                return FirebaseInstallationsRegistrar.a(container);
            case 5:
                return FirebaseMessagingRegistrar.a(container);
            case 6:
                // Type 6 pairs the set of ic.a_2 components with the single shared ic.c_2
                // instance.
                Set components = container.d(ic.a_2.class);
                // Lazily created shared instance, double-checked under the class lock.
                ic.c_2 registrar = ic.c_2.b;
                if (registrar == null) {
                    synchronized (ic.c_2.class) {
                        registrar = ic.c_2.b;
                        if (registrar == null) {
                            registrar = new ic.c_2(0);
                            ic.c_2.b = registrar;
                        }
                    }
                }
                return new ic.b_2(components, registrar);
            default:
                return StorageRegistrar.a(container);
        }
    }

    @Override
    public final y4.i_2 d(Bundle bundle) {
        // Missing lists and arrays become empty. Missing scalars take the defaults passed to each
        // getter.
        switch (this.type) {
            case 16:
                ArrayList formatBundles = bundle.getParcelableArrayList(TrackGroup.B);
                // A missing format list becomes an empty immutable list, so a bare Bundle yields a
                // group with no formats.
                List formats = formatBundles == null ? ImmutableList.of() : n0_2.i(Format.L0, formatBundles);
                String groupId = bundle.getString(TrackGroup.C, "");
                return new TrackGroup(groupId, (Format[]) formats.toArray(new Format[0]));
            case 17:
                ArrayList groupBundles = bundle.getParcelableArrayList(TrackGroupArray.A);
                // Each stored group Bundle is turned back into a TrackGroup by the TrackGroup.D
                // creator. A missing list gives an empty array.
                return new TrackGroupArray(groupBundles == null ? new TrackGroup[0] : (TrackGroup[]) n0_2.i(TrackGroup.D, groupBundles).toArray(new TrackGroup[0]));
            case 18:
                ArrayList entryBundles = bundle.getParcelableArrayList(z5.b_2.E);
                z5.a_2[] entries;
                if (entryBundles == null) {
                    entries = new z5.a_2[0];
                } else {
                    // Entries are rebuilt in stored order, so array index i matches list index i.
                    entries = new z5.a_2[entryBundles.size()];
                    for (int index = 0; index < entryBundles.size(); index++) {
                        entries[index] = (z5.a_2) z5.a_2.M.d((Bundle) entryBundles.get(index));
                    }
                }
                // The long defaults are 0 and -9223372036854775807, which is Long.MIN_VALUE + 1.
                // The int defaults to 0.
                return new z5.b_2(null, entries, bundle.getLong(z5.b_2.F, 0L), bundle.getLong(z5.b_2.G, -9223372036854775807L), bundle.getInt(z5.b_2.H, 0));
            case 19:
                // Scalars default to 0 or false. Null arrays and a null Uri list are replaced
                // below by empty ones, so the constructor never receives null for them.
                long firstTime = bundle.getLong(z5.a_2.E);
                int count = bundle.getInt(z5.a_2.F);
                int secondCount = bundle.getInt(z5.a_2.L);
                ArrayList uriList = bundle.getParcelableArrayList(z5.a_2.G);
                int[] intArray = bundle.getIntArray(z5.a_2.H);
                long[] longArray = bundle.getLongArray(z5.a_2.I);
                long secondTime = bundle.getLong(z5.a_2.J);
                boolean flag = bundle.getBoolean(z5.a_2.K);
                if (intArray == null) {
                    intArray = new int[0];
                }
                Uri[] uris = uriList == null ? new Uri[0] : (Uri[]) uriList.toArray(new Uri[0]);
                if (longArray == null) {
                    longArray = new long[0];
                }
                return new z5.a_2(firstTime, count, secondCount, intArray, uris, longArray, secondTime, flag);
            case 22:
                CharSequence charSequence = bundle.getCharSequence(Cue.O);
                if (charSequence == null) {
                    charSequence = null;
                }
                Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(Cue.P);
                if (alignment == null) {
                    alignment = null;
                }
                Layout.Alignment alignment2 = (Layout.Alignment) bundle.getSerializable(Cue.Q);
                if (alignment2 == null) {
                    alignment2 = null;
                }
                Bitmap bitmap = (Bitmap) bundle.getParcelable(Cue.R);
                if (bitmap == null) {
                    bitmap = null;
                }
                // -3.4028235E38f equals -Float.MAX_VALUE. It and Integer.MIN_VALUE are the
                // defaults for every absent float and int cue field.
                float line = -3.4028235E38f;
                int lineType = Integer.MIN_VALUE;
                // line and its type are read only as a pair. If either key is missing, both keep
                // their defaults.
                if (bundle.containsKey(Cue.S) && bundle.containsKey(Cue.T)) {
                    line = bundle.getFloat(Cue.S);
                    lineType = bundle.getInt(Cue.T);
                }
                int lineAnchor = bundle.containsKey(Cue.U) ? bundle.getInt(Cue.U) : Integer.MIN_VALUE;
                float position = bundle.containsKey(Cue.V) ? bundle.getFloat(Cue.V) : -3.4028235E38f;
                int positionAnchor = bundle.containsKey(Cue.W) ? bundle.getInt(Cue.W) : Integer.MIN_VALUE;
                float textSize = -3.4028235E38f;
                int textSizeType = Integer.MIN_VALUE;
                // Text size uses the same pairing. A Bundle holding only the Cue.Y float leaves
                // textSize at -Float.MAX_VALUE and textSizeType at Integer.MIN_VALUE.
                if (bundle.containsKey(Cue.Y) && bundle.containsKey(Cue.X)) {
                    textSize = bundle.getFloat(Cue.Y);
                    textSizeType = bundle.getInt(Cue.X);
                }
                float size = bundle.containsKey(Cue.Z) ? bundle.getFloat(Cue.Z) : -3.4028235E38f;
                float bitmapHeight = bundle.containsKey(Cue.a0) ? bundle.getFloat(Cue.a0) : -3.4028235E38f;
                // -16777216 is 0xFF000000, and it applies only when the color key is absent.
                int windowColor = -16777216;
                boolean hasWindowColor = false;
                if (bundle.containsKey(Cue.b0)) {
                    windowColor = bundle.getInt(Cue.b0);
                    hasWindowColor = true;
                }
                // The stored flag counts only when a color key was present, so a true flag without
                // Cue.b0 still yields false.
                boolean windowColorSet = bundle.getBoolean(Cue.c0, false) && hasWindowColor;
                int verticalType = bundle.containsKey(Cue.d0) ? bundle.getInt(Cue.d0) : Integer.MIN_VALUE;
                float shear = bundle.containsKey(Cue.e0) ? bundle.getFloat(Cue.e0) : 0.0f;
                return new Cue(charSequence, alignment, alignment2, bitmap, line, lineType, lineAnchor, position, positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorSet, windowColor, verticalType, shear);
            case 25:
                int firstIndex = bundle.getInt(t6.j_2.z, -1);
                int[] selectedIndices = bundle.getIntArray(t6.j_2.A);
                int secondIndex = bundle.getInt(t6.j_2.B, -1);
                // Both indices default to -1 when absent, so the condition passed to n4.m_2.b is
                // true only when both are zero or more.
                n4.m_2.b(firstIndex >= 0 && secondIndex >= 0);
                // Throws NullPointerException when the index array key is missing.
                selectedIndices.getClass();
                return new t6.j_2(selectedIndices, firstIndex, secondIndex);
            case 26:
                Bundle groupBundle = bundle.getBundle(w_2.y);
                groupBundle.getClass();
                TrackGroup trackGroup = (TrackGroup) TrackGroup.D.d(groupBundle);
                int[] trackIndices = bundle.getIntArray(w_2.z);
                trackIndices.getClass();
                // Ints.asList returns a fixed-size list view backed by the array rather than a
                // copy.
                return new w_2(trackGroup, Ints.asList(trackIndices));
            default:
                Object sharedValue = x6.b_2.B;
                // Ints default to -1. getByteArray gives null for a missing key, and that null is
                // passed on unchanged.
                return new x6.b_2(bundle.getInt(x6.b_2.C, -1), bundle.getByteArray(x6.b_2.F), bundle.getInt(x6.b_2.D, -1), bundle.getInt(x6.b_2.E, -1));
        }
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        // The Uri and map are ignored. Each call returns a new one-element array holding a fresh
        // o5.d_2.
        return createExtractors();
    }

    public final Extractor[] createExtractors() {
        return new Extractor[]{new o5.d_2()};
    }

    public MultiTypeHandler(z4.b_2 owner, int index, int type) {
        this.type = type;
    }
}

/*
 * One class that serves as many unrelated callbacks and helpers, each method casting the single
 * delegate to the type that method needs. The object must be built with the delegate matching the
 * interface it is used through, otherwise the first call throws ClassCastException. The int
 * constructor picks a delegate from a type code, and the Object constructor takes one directly.
 * Several methods update RecyclerView child holders and cached holders for adapter inserts, moves
 * and changes, and others forward results to fragments, permissions, stores, parcels and security
 * providers.
 */
package versions;

import android.os.Parcel;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.view.d0_2;
import androidx.core.view.e2_2;
import androidx.core.view.x0_2;
import androidx.core.view.x_2;
import androidx.fragment.app.b0_2;
import androidx.fragment.app.f0_2;
import androidx.fragment.app.q0_2;
import androidx.fragment.app.v0_2;
import androidx.recyclerview.widget.RecyclerView;

import callback.CompletionCallback;
import callback.ResultHolder;

import app.gesture.FloatConsumer;

import com.google.android.material.appbar.AppBarLayout;
import com.google.common.util.concurrent.d_2;

import sink.ValueSink;

import crypto.CipherProviderListener;
import crypto.EnginePolicy;

import app.permission.ThrowableIgnorer;
import app.permission.DefaultOption;

import events.EventSession;

import recycler.ChildLayoutParams;
import recycler.ItemHolder;
import recycler.UpdateOp;
import recycler.ViewRecycler;

import java.io.IOException;
import java.io.StringWriter;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import units.TextUnits;
import units.TextUnitTypes;

import media.MimeTypeUtils;
import media.SupportedSize;

import platform.VersionInfo;

import animation.DecaySpec;
import animation.MotionState;

import store.UpdatableStore;

// General-purpose adapter; what the delegate holds depends on the constructor and on the interface it is used through.
public class ObjectAdapter implements result.ActivityResultHandler, CompletionCallback, permissionlistener.PermissionsListener, ValueSink, fling.FlingHandler, x_2, EnginePolicy, UpdatableStore, events.EventListener, lists.ListReceiver, futures.AsyncTransform {
    public static volatile ObjectAdapter instance;
    /**
     * The only state; it is never replaced by the methods shown, so its type is fixed by whichever
     * constructor ran.
     */
    public Object delegate;

    public ObjectAdapter() {
    }

    /**
     * Codes 1, 3, 18 and 23 choose an AtomicInteger at 0, an ObjectVector backed by 16 slots,
     * CapacityBuffer(17) and SizedPool(20). Every other code gives an empty HashSet.
     */
    public ObjectAdapter(int type) {
        switch (type) {
            case 1:
                this.delegate = new AtomicInteger(0);
                break;
            case 3:
                this.delegate = new vectors.ObjectVector(new androidx.compose.foundation.lazy.layout.k[16]);
                break;
            case 18:
                this.delegate = new buffers.CapacityBuffer(17);
                break;
            case 23:
                this.delegate = new pools.SizedPool(20);
                break;
            default:
                this.delegate = new HashSet();
                break;
        }
    }

    public ObjectAdapter(Object delegate) {
        this.delegate = delegate;
    }

    /**
     * Resets the owner's state, then, while holding the token's lock, calls l() only if its flag a
     * is set. Only after that does it post a TaskRunnable (code 23) carrying the event to the
     * session's handler, so the event is handled later on that handler.
     */
    @Override
    public void onEvent(events.Event event) {
        ((EventSession) this.delegate).owner.state.reset();
        com.karumi.dexter.b_2 token = ((EventSession) this.delegate).token;
        synchronized (token) {
            if (token.a) {
                token.l();
            }
        }
        ((EventSession) this.delegate).handler.post(new tasks.TaskRunnable(this, 23, event));
    }

    /**
     * The transform runs synchronously here. Its result is wrapped in an already-completed future,
     * so an exception from transform is thrown by apply itself.
     */
    @Override
    public d_2 apply(Object obj) {
        return futures.FutureUtils.immediate(((function.ValueFunction) this.delegate).transform(obj));
    }

    @Override
    public void consume(Object obj) {
        ((consumers.ValueConsumer) this.delegate).accept(obj);
    }

    @Override
    public void receive(List list) {
    }

    /**
     * Wraps the function in an UpdateStep with null and 0 and hands it to the delegate store,
     * returning whatever the delegate returns.
     */
    @Override
    public Object update(functions.UpdateFunction updateFunction, coroutines.SuspendContinuation continuation) {
        return ((UpdatableStore) this.delegate).update(new storeupdate.UpdateStep(updateFunction, null, 0), continuation);
    }

    /**
     * The value passed to the animation takes its magnitude from f and its sign from f2: f = -300,
     * f2 = 5 gives 300, and f2 = 0 gives 0. The delegate must be a DecaySpec.
     */
    @Override
    public Object performFling(FloatConsumer floatConsumer, Float f, Float f2, functions.ScopedBlock scopedBlock, fling.FlingProgress flingProgress) {
        float floatValue = f.floatValue();
        float floatValue2 = f2.floatValue();
        MotionState motionState = animation.AnimationSpecs.create(0.0f, floatValue2, 28);
        float abs = Math.abs(floatValue);
        float signum = Math.signum(floatValue2);
        Object outcome = fling.FlingAnimations.animate(floatConsumer, abs * signum, floatValue, motionState, (DecaySpec) this.delegate, scopedBlock, flingProgress);
        // The suspension marker is passed straight back so the caller suspends; any other outcome
        // must be a FlingResult.
        return outcome == intrinsics.SuspendMarker.COROUTINE_SUSPENDED ? outcome : (fling.FlingResult) outcome;
    }

    /**
     * Commands 1, 2, 4 and 8 forward positionStart and itemCount to the add, remove, update and
     * move handlers; any other command is ignored.
     */
    public void dispatchUpdate(UpdateOp updateOp) {
        RecyclerView recyclerView = (RecyclerView) this.delegate;
        int i = updateOp.cmd;
        if (i != 1) {
            if (i == 2) {
                recyclerView.p.onItemsRemoved(updateOp.positionStart, updateOp.itemCount);
                return;
            } else if (i != 4) {
                if (i != 8) {
                    return;
                }
                recyclerView.p.onItemsMoved(updateOp.positionStart, updateOp.itemCount);
                return;
            } else {
                recyclerView.p.onItemsUpdated(updateOp.positionStart, updateOp.itemCount);
                return;
            }
        }
        recyclerView.p.onItemsAdded(updateOp.positionStart, updateOp.itemCount);
    }

    /**
     * A single granted response is enough to resume with GRANTED. Otherwise the first denied
     * response is read, and if both sets are empty, get(0) throws IndexOutOfBoundsException. Both
     * report fields must be LinkedHashSets for the casts to hold.
     */
    @Override
    public void onPermissionsChecked(support.PermissionReport permissionReport) {
        concurrency.ResumableCall resumableCall = ((permission.PermissionResultListener) this.delegate).pending;
        LinkedList linkedList = new LinkedList((LinkedHashSet) permissionReport.grantedResponses);
        LinkedList linkedList2 = new LinkedList((LinkedHashSet) permissionReport.deniedResponses);
        if (!linkedList.isEmpty()) {
            responses.GrantedResponse grantedResponse = (responses.GrantedResponse) linkedList.get(0);
            resumableCall.resume(DefaultOption.GRANTED, ThrowableIgnorer.FOR_GRANTED);
            return;
        }
        responses.DeniedResponse deniedResponse = (responses.DeniedResponse) linkedList2.get(0);
        resumableCall.resume(DefaultOption.DENIED, ThrowableIgnorer.FOR_DENIED);
    }

    @Override
    public flow.DataFlow getData() {
        return ((UpdatableStore) this.delegate).getData();
    }

    /**
     * The delegate supplies the encoder tables, fallback encoder and null handling for a fresh
     * writer on each call. An IOException is swallowed, so the string holds whatever was written
     * before the failure, possibly nothing.
     */
    public String serialize(Object obj) {
        StringWriter stringWriter = new StringWriter();
        try {
            encoding.JsonEncoderConfig config = (encoding.JsonEncoderConfig) this.delegate;
            encoding.JsonValueWriter valueWriter = new encoding.JsonValueWriter(stringWriter, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
            valueWriter.add(obj);
            valueWriter.finish();
            // Flushing pushes any text still buffered in the JSON writer into the StringWriter
            // before it is read.
            valueWriter.jsonWriter.flush();
        } catch (IOException unused) {
        }
        return stringWriter.toString();
    }

    /**
     * Takes the first element of the delegate's G deque. If G is empty it logs a warning and drops
     * the result. Otherwise it looks up a fragment by that element's a and passes its e with the
     * result code and data. An unknown fragment is also logged and dropped.
     */
    @Override
    public void onResult(Object obj) {
        result.ActivityResultData resultData = (result.ActivityResultData) obj;
        v0_2 fragmentManager = (v0_2) this.delegate;
        q0_2 launchedInfo = (q0_2) fragmentManager.G.pollFirst();
        if (launchedInfo == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
            return;
        }
        String str = launchedInfo.a;
        int i = launchedInfo.e;
        b0_2 fragment = fragmentManager.c.l(str);
        if (fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + str);
            return;
        }
        fragment.r(i, resultData.resultCode, resultData.data);
    }

    public void writeByte2(byte b) {
        ((Parcel) this.delegate).writeByte(b);
    }

    /**
     * The list must hold at least one request or get(0) throws. The block runs only while token.a
     * is false and sets it at the end, so repeated calls after the first do nothing.
     */
    @Override
    public void onRationaleShouldBeShown(LinkedList linkedList, com.karumi.dexter.b_2 token) {
        responses.PermissionRequest permissionRequest = (responses.PermissionRequest) linkedList.get(0);
        if (!token.a) {
            com.karumi.dexter.a_2 dexterInstance = (com.karumi.dexter.a_2) token.e;
            dexterInstance.e.set(true);
            dexterInstance.d(dexterInstance.b);
            token.a = true;
        }
    }

    public void writeFloat2(float f) {
        ((Parcel) this.delegate).writeFloat(f);
    }

    /**
     * Writes one byte for the unit type, then the float value unless the type is 0. Types 0,
     * 4294967296 and 8589934592 map to bytes 0, 1 and 2. Any other type also writes byte 0, but
     * because it is not type 0 the float still follows.
     */
    public void writeLong(long v) {
        long type = TextUnits.getType(v);
        writeByte2(TextUnitTypes.isEqual(type, 0L) ? (byte) 0 : TextUnitTypes.isEqual(type, 4294967296L) ? (byte) 1 : TextUnitTypes.isEqual(type, 8589934592L) ? (byte) 2 : 0);
        if (!TextUnitTypes.isEqual(TextUnits.getType(v), 0L)) {
            writeFloat2(TextUnits.getValue(v));
        }
    }

    /**
     * Scans every child, hidden ones included, for a valid holder at position i. A hidden match is
     * remembered but the scan continues, and a later visible match replaces it and stops the loop.
     * The result is the first visible holder at that position, or null if only hidden ones or none
     * exist.
     */
    public ItemHolder findViewHolder(int i) {
        RecyclerView recyclerView = (RecyclerView) this.delegate;
        int count = recyclerView.h.getUnfilteredChildCount();
        ItemHolder found = null;
        for (int i2 = 0; i2 < count; i2++) {
            ItemHolder holder = RecyclerView.I(recyclerView.h.getUnfilteredChildAt(i2));
            if (holder != null && !holder.isInvalid() && holder.position == i) {
                support.ChildViewHelper helper = recyclerView.h;
                View view = holder.itemView;
                if (!((ArrayList) helper.hiddenViews).contains(view)) {
                    found = holder;
                    break;
                }
                found = holder;
            }
        }
        if (found != null) {
            support.ChildViewHelper helper2 = recyclerView.h;
            View view2 = found.itemView;
            if (!((ArrayList) helper2.hiddenViews).contains(view2)) {
                return found;
            }
        }
        return null;
    }

    /**
     * A null delegate makes this a no-op.
     */
    public void hideKeyboard() {
        View view = (View) this.delegate;
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService("input_method");
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onError(Throwable th) {
        com.google.common.util.concurrent.a_2.x("ObserverToConsumerAdapter", "Unexpected error in Observable", th);
    }

    /**
     * The delegate is another ObjectAdapter whose own delegate must be a ResultHolder. The void
     * result is ignored and only the listener is notified.
     */
    @Override
    public void onSuccess(Object obj) {
        Void unused = (Void) obj;
        ObjectAdapter objectAdapter = (ObjectAdapter) this.delegate;
        ((ResultHolder) objectAdapter.delegate).listener.onCompleted();
    }

    /**
     * Marks positions in [i, i + i2) as changed: i = 3, i2 = 2 covers positions 3 and 4. Attached
     * holders in range get flag 2. A null payload adds flag 1024, while a non-null payload is kept
     * only if 1024 is not already set, so once a null payload has been seen, later payloads are
     * not collected.
     */
    public void markRangeChanged(Object obj, int i, int i2) {
        RecyclerView recyclerView = (RecyclerView) this.delegate;
        int count = recyclerView.h.getUnfilteredChildCount();
        int i3 = i + i2;
        for (int i4 = 0; i4 < count; i4++) {
            View child = recyclerView.h.getUnfilteredChildAt(i4);
            ItemHolder holder = RecyclerView.I(child);
            if (holder != null && !holder.shouldIgnore()) {
                int position = holder.position;
                if (position >= i && position < i3) {
                    holder.addFlags(2);
                    if (obj == null) {
                        holder.addFlags(1024);
                    } else if ((holder.flags & 1024) == 0) {
                        // The payload list is created lazily together with an unmodifiable view
                        // over that same list, so the view reflects later additions.
                        if (holder.payloads == null) {
                            ArrayList arrayList = new ArrayList();
                            holder.payloads = arrayList;
                            holder.unmodifiablePayloads = Collections.unmodifiableList(arrayList);
                        }
                        holder.payloads.add(obj);
                    }
                    ((ChildLayoutParams) child.getLayoutParams()).insetsDirty = true;
                }
            }
        }
        ViewRecycler viewRecycler = recyclerView.e;
        ArrayList arrayList2 = viewRecycler.cachedViews;
        // Cached holders in the range are flagged and handed to recycleCachedViewAt by index,
        // walking from the last index down to 0.
        for (int size = arrayList2.size() - 1; size >= 0; size--) {
            ItemHolder cached = (ItemHolder) arrayList2.get(size);
            if (cached != null) {
                int i5 = cached.position;
                if (i5 >= i && i5 < i3) {
                    cached.addFlags(2);
                    viewRecycler.recycleCachedViewAt(size);
                }
            }
        }
        recyclerView.g1 = true;
    }

    public void refreshLayout() {
        ((f0_2) this.delegate).h.S();
    }

    /**
     * Shifts every attached holder at position >= i by i2 and marks the structure changed.
     * Inserting 3 items at 5 moves a holder at 5 to 8 and leaves one at 4 alone. Cached holders
     * get the same shift, with true as the second argument.
     */
    public void offsetPositionsForAdd(int i, int i2) {
        RecyclerView recyclerView = (RecyclerView) this.delegate;
        int count = recyclerView.h.getUnfilteredChildCount();
        for (int i3 = 0; i3 < count; i3++) {
            ItemHolder holder = RecyclerView.I(recyclerView.h.getUnfilteredChildAt(i3));
            if (!(holder == null || holder.shouldIgnore())) {
                int i4 = holder.position;
                if (i4 >= i) {
                    holder.offsetPosition(i2, false);
                    recyclerView.c1.structureChanged = true;
                }
            }
        }
        ArrayList arrayList = recyclerView.e.cachedViews;
        int size = arrayList.size();
        for (int i5 = 0; i5 < size; i5++) {
            ItemHolder cached = (ItemHolder) arrayList.get(i5);
            if (cached != null && cached.position >= i) {
                cached.offsetPosition(i2, true);
            }
        }
        recyclerView.requestLayout();
        recyclerView.f1 = true;
    }

    /**
     * Handles one item moving from i to i2 across the inclusive range between them. The moved
     * holder gets offset i2 - i, and the others in range shift by -1 when moving forward and +1
     * when moving backward. For i = 2, i2 = 5, the holder at 2 becomes 5 and holders at 3 to 5
     * become 2 to 4.
     */
    public void offsetPositionsForMove(int i, int i2) {
        int i3;
        int i4;
        int i5;
        int i6;
        int i7;
        int i8;
        RecyclerView recyclerView = (RecyclerView) this.delegate;
        int count = recyclerView.h.getUnfilteredChildCount();
        int i9 = -1;
        int i10 = -1;
        if (i < i2) {
            i4 = i;
            i3 = i2;
        } else {
            i3 = i;
            i4 = i2;
            i10 = 1;
        }
        for (int i11 = 0; i11 < count; i11++) {
            ItemHolder holder = RecyclerView.I(recyclerView.h.getUnfilteredChildAt(i11));
            if (!(holder == null || (i8 = holder.position) < i4 || i8 > i3)) {
                if (i8 == i) {
                    holder.offsetPosition(i2 - i, false);
                } else {
                    holder.offsetPosition(i10, false);
                }
                recyclerView.c1.structureChanged = true;
            }
        }
        // Cached holders repeat the same range and offset calculation, with separately computed
        // bounds.
        ArrayList arrayList = recyclerView.e.cachedViews;
        if (i < i2) {
            i6 = i;
            i5 = i2;
        } else {
            i5 = i;
            i6 = i2;
            i9 = 1;
        }
        int size = arrayList.size();
        for (int i12 = 0; i12 < size; i12++) {
            ItemHolder cached = (ItemHolder) arrayList.get(i12);
            if (!(cached == null || (i7 = cached.position) < i6 || i7 > i5)) {
                if (i7 == i) {
                    cached.offsetPosition(i2 - i, false);
                } else {
                    cached.offsetPosition(i9, false);
                }
            }
        }
        recyclerView.requestLayout();
        recyclerView.f1 = true;
    }

    /**
     * Insets are kept only when the layout fits system windows; otherwise null is stored. Drawing
     * and layout are redone only when the stored value actually changes. The incoming insets are
     * returned unchanged in both cases.
     */
    @Override
    public e2_2 t(View view, e2_2 insets) {
        AppBarLayout appBarLayout = (AppBarLayout) this.delegate;
        WeakHashMap weakHashMap = x0_2.a;
        e2_2 applied = null;
        if (appBarLayout.getFitsSystemWindows()) {
            applied = insets;
        }
        if (!Objects.equals(appBarLayout.j, applied)) {
            appBarLayout.j = applied;
            // willNotDraw stays false only when x is set and the top inset is positive.
            appBarLayout.setWillNotDraw(!(appBarLayout.x != null && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }
        return insets;
    }

    /**
     * A text editor, or a view in edit mode, takes focus itself. Any other view defers to whatever
     * currently has focus in its root, falling back to the content view. The d0_2 task is posted
     * only if the chosen view has window focus, and a null delegate does nothing.
     */
    public void requestFocusAndShowKeyboard() {
        View view = (View) this.delegate;
        if (view != null) {
            View view2 = view;
            if (view.isInEditMode() || view.onCheckIsTextEditor()) {
                view.requestFocus();
                view2 = view;
            } else {
                view2 = view.getRootView().findFocus();
            }
            if (view2 == null) {
                view2 = view.getRootView().findViewById(android.R.id.content);
            }
            if (view2 != null && view2.hasWindowFocus()) {
                view2.post(new d0_2(view2, 0));
            }
        }
    }

    /**
     * Collects whichever of the three named providers are installed, in that fixed order, and
     * returns the first successful create. Only the first failure is kept as the cause. If none is
     * installed, the exception is thrown with a null cause.
     */
    @Override
    public Object getInstance(String str) throws GeneralSecurityException {
        ArrayList arrayList = new ArrayList();
        for (String str2 : new String[]{"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"}) {
            Provider provider = Security.getProvider(str2);
            if (provider != null) {
                arrayList.add(provider);
            }
        }
        Iterator it = arrayList.iterator();
        Exception exc = null;
        while (it.hasNext()) {
            try {
                return ((CipherProviderListener) this.delegate).create(str, (Provider) it.next());
            } catch (Exception e) {
                if (exc == null) {
                    exc = e;
                }
            }
        }
        throw new GeneralSecurityException("No good Provider found.", exc);
    }

    // Image formats: AVIF needs SDK 34, HEIC/HEIF need SDK 26; other known image types are always supported.
    public int checkImageMimeSupport(SupportedSize supportedSize) {
        String str = supportedSize.sampleMimeType;
        // A null or non-image MIME type gets all-zero support, and the null check keeps the string
        // switch below from being reached with null.
        if (str == null || !MimeTypeUtils.isImage(str)) {
            return capabilities.RendererSupport.create(0, 0, 0, 0);
        }
        String str2 = supportedSize.sampleMimeType;
        int i = VersionInfo.sdkInt;
        switch (str2) {
            case "image/avif":
                if (i >= 34) {
                    return capabilities.RendererSupport.create(4, 0, 0, 0);
                }
                break;
            case "image/heic":
            case "image/heif":
                if (i >= 26) {
                    return capabilities.RendererSupport.create(4, 0, 0, 0);
                }
                break;
            case "image/jpeg":
            case "image/webp":
            case "image/bmp":
            case "image/png":
                return capabilities.RendererSupport.create(4, 0, 0, 0);
            default:
                break;
        }
        // Unrecognised image types and those below their SDK minimum end here: image/avif on SDK
        // 33 breaks out of its case and gets create(1, 0, 0, 0).
        return capabilities.RendererSupport.create(1, 0, 0, 0);
    }
}

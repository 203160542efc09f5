/*
 * Implements Function0 as one factory for many unrelated suppliers, picking a switch case by the
 * selector fixed at construction. Selectors 0, 6 and 7 call a plugin create method, 1 to 4 pair a
 * StoreDestination singleton with its qualified name, 5 builds DNS socket addresses, 8 yields
 * null, and 11 throws. Cases 12 onward mostly pass generated product $serializer instances to sz
 * helpers. No result is cached, so every invoke reruns its case.
 */
package app.payment;

import app.network.DnsServer;
import app.parcel.Availability;

import com.talsarex.base.product.BulletsInformation;
import com.talsarex.base.product.CategoryPath;
import com.talsarex.base.product.Color;
import com.talsarex.base.product.ColorBubble;
import com.talsarex.base.product.FinishFilter;
import com.talsarex.base.product.Flag;
import com.talsarex.base.product.StarsCount;
import com.talsarex.base.product.TrackingDescriptor;
import com.talsarex.base.product.Variant;
import com.talsarex.main.payment.PaymentPlugin;
import com.talsarex.main.plugins.SettingsPlugin;
import com.talsarex.main.plugins.SylaRexPlugin;
import com.talsarex.scanner.ui.navigation.StoreDestination$NoCameraPermission;
import com.talsarex.scanner.ui.navigation.StoreDestination$Onboarding;
import com.talsarex.scanner.ui.navigation.StoreDestination$ScannerView;
import com.talsarex.scanner.ui.navigation.StoreDestination$StoreDialog;

import kotlin.enums.EnumEntries;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

import java.lang.annotation.Annotation;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Iterator;

import n4.j;

import sz.a1_2;
import sz.f0_2;
import sz.o1_2;
import sz.z_2;
import kotlin.jvm.functions.Function0;

public final class DependencyProvider implements Function0 {
    /**
     * Any value outside 0 to 28, negatives included, falls through to the default FinishFilter
     * case.
     */
    public final int selector;

    public DependencyProvider(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        // Only case 5 uses this loop index. It is declared before the switch, so it is reset to 0
        // on every invoke.
        int i = 0;
        switch (selector) {
            case 0:
                return PaymentPlugin.create();
            case 1:
                // Cases 1 to 4 share one shape: the dotted qualified name, the matching
                // StoreDestination INSTANCE and an empty annotation array.
                return new z_2("com.talsarex.scanner.ui.navigation.StoreDestination.NoCameraPermission",
                        StoreDestination$NoCameraPermission.INSTANCE, new Annotation[0]);
            case 2:
                return new z_2("com.talsarex.scanner.ui.navigation.StoreDestination.Onboarding",
                        StoreDestination$Onboarding.INSTANCE, new Annotation[0]);
            case 3:
                return new z_2("com.talsarex.scanner.ui.navigation.StoreDestination.ScannerView",
                        StoreDestination$ScannerView.INSTANCE, new Annotation[0]);
            case 4:
                return new z_2("com.talsarex.scanner.ui.navigation.StoreDestination.StoreDialog",
                        StoreDestination$StoreDialog.INSTANCE, new Annotation[0]);
            case 5:
                {
                    // Both addresses of every known server, each on the DNS port
                    EnumEntries servers = DnsServer.all;
                    // First pass: for each DnsServer in DnsServer.all order, both address strings
                    // go into a two-slot array, and whatever ft.b_2.D returns for that array is
                    // appended to hosts.
                    ArrayList hosts = new ArrayList<>();
                    Iterator iterator = servers.iterator();
                    while (iterator.hasNext()) {
                        String[] pair = new String[2];
                        DnsServer server = (DnsServer) iterator.next();
                        pair[0] = server.primaryAddress;
                        pair[1] = server.secondaryAddress;
                        CollectionsKt.addAll(hosts, ft.b_2.D(pair));
                    }
                    // collectionSizeOrDefault gives hosts.size() for a collection, so the list is
                    // presized to one slot per host. The 10 applies only to other iterables.
                    ArrayList addresses = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(hosts, 10));
                    int size = hosts.size();
                    while (i < size) {
                        Object item = hosts.get(i);
                        i++;
                        String host = (String) item;
                        // InetSocketAddress(String, int) tries to resolve the name at once. An
                        // unresolvable name gives an unresolved address rather than an exception,
                        // so the result holds exactly one entry per host.
                        addresses.add(new InetSocketAddress(host, 53));
                    }
                    return addresses;
                }
            case 6:
                return SettingsPlugin.create();
            case 7:
                return SylaRexPlugin.create();
            case 8:
                // Callers using selector 8 must accept a null result.
                return null;
            case 9:
                return new j(0L);
            case 10:
                return new j(0L);
            case 11:
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 12:
                // Cases 12 and 23 build identical objects. So do 14 and 24, 20 and 26, 27 and 28,
                // and 9 and 10 above.
                return new sz.d_2(StarsCount.$serializer.INSTANCE, 0);
            case 13:
                // The names array and the annotation array each hold five entries, position for
                // position, running from AVAILABLE to UNORDERABLE.
                return a1_2.e("com.talsarex.base.product.Availability", Availability.values(),
                        new String[]{"AVAILABLE", "IN_FUTURE_AVAILABLE", "UNAVAILABLE", "IN_FUTURE_NEW_IN_SHOP",
                        "UNORDERABLE"}, new Annotation[][]{null, null, null, null, null});
            case 14:
                return new sz.d_2(o1_2.a, 0);
            case 15:
                return new sz.d_2(Color.$serializer.INSTANCE, 0);
            case 16:
                return new sz.d_2(Variant.$serializer.INSTANCE, 0);
            case 17:
                return new sz.d_2(ColorBubble.$serializer.INSTANCE, 0);
            case 18:
                return new sz.d_2(BulletsInformation.$serializer.INSTANCE, 0);
            case 19:
                return new f0_2(o1_2.a, TrackingDescriptor.$serializer.INSTANCE, 1);
            case 20:
                return new sz.d_2(Flag.$serializer.INSTANCE, 0);
            case 21:
                // Case 21 nests: a d_2 over CategoryPath goes through n00.b_2.o0, and that result
                // goes into an outer d_2. Case 22 applies o0 only to the second f0_2 argument.
                return new sz.d_2(n00.b_2.o0(new sz.d_2(CategoryPath.$serializer.INSTANCE, 0)), 0);
            case 22:
                {
                    o1_2 keySerializer = o1_2.a;
                    return new f0_2(keySerializer, n00.b_2.o0(keySerializer), 1);
                }
            case 23:
                return new sz.d_2(StarsCount.$serializer.INSTANCE, 0);
            case 24:
                return new sz.d_2(o1_2.a, 0);
            case 25:
                return Availability.Companion.serializer();
            case 26:
                return new sz.d_2(Flag.$serializer.INSTANCE, 0);
            case 27:
                {
                    o1_2 keySerializer = o1_2.a;
                    return new f0_2(keySerializer, keySerializer, 1);
                }
            case 28:
                {
                    o1_2 keySerializer = o1_2.a;
                    return new f0_2(keySerializer, keySerializer, 1);
                }
            default:
                return new sz.d_2(FinishFilter.$serializer.INSTANCE, 0);
        }
    }
}

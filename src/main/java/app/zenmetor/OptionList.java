/*
 * Item content for a lazy list of ConcernFilterItem chips. For each index it reads that item's
 * label and tint, marks it selected when the index equals selectedIndex and first when the index
 * is 0, and renders it with SylaRexKt.ConcernFilterChip. Its click callback is a remembered
 * ValueChangeAction that reports the index to onSelect.
 */
package app.zenmetor;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import java.util.List;

import androidx.compose.ui.graphics.Color;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import androidx.compose.foundation.lazy.LazyItemScope;

public final class OptionList implements Function4 {

    public final List items;
    public final int selectedIndex;
    public final Function1 onSelect;

    public OptionList(List items, int selectedIndex, Function1 onSelect) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object scope, Object indexArg, Object composer, Object flagsArg) {
        LazyItemScope itemScope = (LazyItemScope) scope;
        int index = ((Number) indexArg).intValue();
        Composer composer2 = (Composer) composer;
        int flags = ((Number) flagsArg).intValue();

        // When the caller left the item-scope bits under mask 6 empty, they are filled from
        // composer.changed: 4 if itemScope changed, else 2. The next block does the same for the
        // index with 32 or 16.
        if ((flags & 6) == 0) {
            byte bit = 2;
            if (composer2.changed(itemScope)) {
                bit = 4;
            }
            flags = bit | flags;
        }
        if ((flags & 0x30) == 0) {
            byte bit = 16;
            if (composer2.changed(index)) {
                bit = 32;
            }
            flags = bit | flags;
        }
        // 0x93 is 147 and 146 is 0x92. The body is skipped only when bits 0x80, 0x10 and 0x02 are
        // set, bit 0x01 is clear, and the composer allows skipping.
        if ((flags & 0x93) != 146 || !composer2.getSkipping()) {

            boolean first = false;
            // An index outside items throws from List.get, and an element that is not a
            // ConcernFilterItem throws at the cast.
            Object item = this.items.get(index);
            composer2.startReplaceGroup(-2001846326);
            if (index == 0) {
                first = true;
            }
            ConcernFilterItem optionItem = (ConcernFilterItem) item;
            String name = optionItem.getLabel();
            Color color = optionItem.getTintColor();
            boolean isSelected = this.selectedIndex == index;
            Function0 callback;
            Function1 onSelect = this.onSelect;
            boolean changed = composer2.changed(onSelect);

            // Since & binds tighter than ^, this reads ((flags & 0x70) ^ 0x30) > 32. Index bits
            // 0x00 or 0x40 give 48 or 112, so a rebuild depends on composer.changed(index). Bits
            // 0x10 give 32, so only the onSelect check counts. Bits 0x20 make the second test true
            // and force a rebuild.
            if ((flags & 0x70 ^ 0x30) > 32 && composer2.changed(index) || (flags & 0x30) == 32) {
                changed = true;
            }
            Object remembered = composer2.rememberedValue();
            if (changed || remembered == Composer.Companion.getEmpty()) {
                remembered = new ValueChangeAction(index, 0, onSelect);
                composer2.updateRememberedValue(remembered);
            }
            callback = (Function0) remembered;
            SylaRexKt.ConcernFilterChip(name, color, isSelected, callback, first, composer2, 0);
            composer2.endReplaceGroup();

        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Callback through which a tapped damage row reports its record.
 */
package com.dalvoto.app.hxadistribution.damage.activity;

import com.dalvoto.app.hxadistribution.damage.modal.DamageItems;

public interface DamageInterface {
    void onDamageSelected(DamageItems damageItems);
}

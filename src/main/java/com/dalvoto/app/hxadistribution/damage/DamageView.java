/*
 * Callbacks a damage screen implements so DamagePresenter can show waiting, deliver fetched or
 * added damages, and report success or failure.
 */
package com.dalvoto.app.hxadistribution.damage;

import com.dalvoto.app.hxadistribution.damage.modal.DamageResponse;

public interface DamageView {

    void onFailure(String appErrorMessage);

    void showAndWait();

    void removeWait();

    void getDamages(DamageResponse damageResponse);

    void onDamageSuccess(DamageResponse damageResponse);

    void onSuccess();

    void onMessageSuccess(String flag);

}

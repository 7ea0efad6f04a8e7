/*
 * Callbacks the presenter drives: the wait indicator, received or saved requests, and success or
 * failure messages.
 */
package com.dalvoto.app.hxadistribution.rto;

import com.dalvoto.app.hxadistribution.rto.modal.RtoResponse;

public interface RtoView {
    void showAndWait();

    void removeWait();

    void getRtos(RtoResponse rtoResponse);

    void onRtoSuccess(RtoResponse rtoResponse);

    void onFailure(String appErrorMessage);

    void onSuccess();

    void onMessageSuccess(String message);
}

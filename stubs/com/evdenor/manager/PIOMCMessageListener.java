// A stand-in for the vendor push SDK's message-centre callback (com.evdenor.manager.PIOMCMessageListener).
package com.evdenor.manager;

import java.util.List;

public interface PIOMCMessageListener {
    void onSuccess(String messageCenterName, List<PIOMCMessage> messages);

    void onFailure(String messageCenterName, PIOMCMessageError error);
}

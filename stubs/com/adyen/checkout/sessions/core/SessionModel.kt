// Stand-in for Adyen Checkout's SessionModel (a payment service, not rebuilt).
package com.adyen.checkout.sessions.core

import org.json.JSONObject

class SessionModel(val id: String, val sessionData: String) {
    class Serializer {
        fun deserialize(jsonObject: JSONObject) = SessionModel(jsonObject.optString("id"), jsonObject.optString("sessionData"))
    }

    companion object {
        @JvmField
        val SERIALIZER = Serializer()
    }
}

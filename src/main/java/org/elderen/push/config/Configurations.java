/*
 * Holds the push connection settings (XMPP domain, host and port, product code and secret,
 * notification and MD5 flags, product type, API URL, SCC_AT and resource) as a value that can be
 * passed between Android components through a Parcel or stored with Java serialization. Outside
 * code gets instances only from Builder.build or the Parcel CREATOR, because the constructors are
 * private. Builder collects the XMPP settings from its setters. In build it fills any still-empty
 * product code, secret, API URL, SCC_AT and resource from app metadata, a "props" config map or a
 * fixed default, then copies every field into the new object.
 */
package org.elderen.push.config;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

public final class Configurations implements Parcelable ,Serializable {
    public static final String ACTION_SEND_MESSAGE_STATE = "belnevia.intent.action.SEND_MESSAGE_STATE";

    public static final String ACTION_RECEIVE_MESSAGE = "belnevia.intent.action.RECEIVE_MESSAGE";

    public static final String ACTION_RECEIVE_MESSAGE_BY_SYNC_KEY = "belnevia.intent.action.RECEIVE_MESSAGE_BY_SYNC_KEY";

    public static final String ACTION_PUSH_MESSAGE = "belnevia.intent.action.PUSH_MESSAGE";

    public static final String CODE_CHAT = "chat";

    /**
     * Rebuilds instances through the private Parcel constructor; newArray only allocates an array
     * of the requested size.
     */
    public static final Parcelable.Creator<Configurations> CREATOR = new Creator<Configurations>() {

        @Override
        public Configurations createFromParcel(Parcel source) {
            return new Configurations(source);
        }

        @Override
        public Configurations[] newArray(int size) {
            return new Configurations[size];
        }
    };
    /**
     * Used as the resource when the builder's resource is still empty at build time.
     */
    private static final String XMPP_RESOURCE_NAME = "ElderenClient";
    public String mXmppDomain;
    public String mXmppHost;
    public int mXmppPort;
    public String mProductCode;
    public String mProductSecret;
    public boolean mNoticeSound;
    public boolean mNoticeVibrate;
    public boolean mEnableMd5;
    public String productType;
    public String apiUrl;
    public String SCC_AT;
    public String resource;

    private Configurations() {
    }

    /**
     * Copies each builder field one to one; the builder's noticeSounce becomes mNoticeSound.
     */
    private Configurations(Builder builder) {
        this.mXmppDomain = builder.XMPP_DOMAIN;
        this.mXmppHost = builder.XMPP_HOST;
        this.mXmppPort = builder.XMPP_PORT;
        this.mProductCode = builder.productCode;
        this.mProductSecret = builder.productSecret;
        this.mEnableMd5 = builder.enableMd5;
        this.mNoticeSound = builder.noticeSounce;
        this.mNoticeVibrate = builder.noticeVibrate;
        this.productType = builder.productType;
        this.apiUrl = builder.apiUrl;
        this.SCC_AT = builder.SCC_AT;
        this.resource = builder.resource;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order: two strings, the port, two more strings, the three flags
     * packed into one boolean array, then four strings. The Parcel constructor reads in exactly
     * this order, so adding or moving a field means changing both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mXmppDomain);
        dest.writeString(mXmppHost);
        dest.writeInt(mXmppPort);
        dest.writeString(mProductCode);
        dest.writeString(mProductSecret);
        // The order sound, vibrate, MD5 is matched by indices 0, 1 and 2 when reading.
        dest.writeBooleanArray(new boolean[]{mNoticeSound, mNoticeVibrate, mEnableMd5});
        dest.writeString(productType);
        dest.writeString(apiUrl);
        dest.writeString(SCC_AT);
        dest.writeString(resource);

    }

    private Configurations(Parcel source) {
        mXmppDomain = source.readString();
        mXmppHost = source.readString();
        mXmppPort = source.readInt();
        mProductCode = source.readString();
        mProductSecret = source.readString();
        // readBooleanArray fills an existing array whose length must match what was written; 3
        // matches the three flags.
        boolean[] berray = new boolean[3];
        source.readBooleanArray(berray);
        mNoticeSound = berray[0];
        mNoticeVibrate = berray[1];
        mEnableMd5 = berray[2];
        productType = source.readString();
        apiUrl = source.readString();
        SCC_AT = source.readString();
        resource = source.readString();


    }

    @Override
    public String toString() {
        return "Configuration mProductCode = " + mProductCode + " mProductSecret = "
                + mProductSecret + " productType:" + productType
                + " mXmppDomain:" + mXmppDomain + " mXmppHost:" + mXmppHost + " mXmppPort:"
                + mXmppPort;
    }

    public static class Builder {

        /**
         * Metadata keys looked up in initEmptyFiledsWithDefaultValues.
         */
        private final String ELDEREN_API_KEY = "ELDEREN_API_KEY";
        private final String ELDEREN_API_SECRET = "ELDEREN_API_SECRET";
        private final String API_URL = "apiUrl";
        /**
         * Values used when no setter is called: empty domain and host, port 0, sound on, vibrate
         * and MD5 off.
         */
        private String XMPP_DOMAIN = "";
        private String XMPP_HOST = "";
        private int XMPP_PORT = 0;
        private Context context;
        private String productCode = null;
        private String productType = null,apiUrl,SCC_AT;
        private String productSecret = null;
        private boolean enableMd5 = false;
        private boolean noticeSounce = true;
        private boolean noticeVibrate = false;
        private String resource = null;

        public Builder(Context context) {
            // Keeps the application context rather than the one passed in, so the builder does not
            // hold on to an Activity.
            this.context = context.getApplicationContext();
        }

        public Builder enableLogging() {
            // Takes effect as soon as it is chained, not at build time.
            L.enableLogging();
            return this;
        }

        public Builder enableMd5() {
            enableMd5 = true;
            return this;
        }

        public Builder setPushDomain(String xmppDomain) {
            XMPP_DOMAIN = xmppDomain;
            return this;
        }

        public Builder setPushHost(String xmppHost) {
            XMPP_HOST = xmppHost;
            return this;
        }

        public Builder setPushPort(int xmppPort) {
            XMPP_PORT = xmppPort;
            return this;
        }

        public Configurations build() {
            // Defaults must be filled first, because the constructor copies the fields exactly as
            // they are.
            initEmptyFiledsWithDefaultValues();
            return new Configurations(this);
        }

        private void initEmptyFiledsWithDefaultValues() {
            // TextUtils.isEmpty treats null and "" alike, so either one triggers the metadata
            // lookup.
            if (TextUtils.isEmpty(productCode)) {
                productCode = AppUtils.getMetaString(context, ELDEREN_API_KEY);
            }

            if (TextUtils.isEmpty(productSecret)) {
                productSecret = AppUtils.getMetaString(context, ELDEREN_API_SECRET);
            }

            if (TextUtils.isEmpty(apiUrl)) {
                apiUrl = AppUtils.getMetaString(context, API_URL);
            }

            if (TextUtils.isEmpty(SCC_AT)) {
                // Looks for the key "SCC-AT", written with a hyphen. If the map has no such key,
                // SCC_AT stays null.
                Map<String, String> mProperties = AppUtils.getConfigMap(context, "props");
                Iterator<Map.Entry<String, String>> iterator = mProperties.entrySet().iterator();
                Map.Entry<String, String> mEntry;
                while (iterator.hasNext()) {
                    mEntry = iterator.next();
                    if ("SCC-AT".equals(mEntry.getKey())) {
                        SCC_AT = mEntry.getValue();
                        break;
                    }
                }
            }
            // A null or empty resource becomes "ElderenClient".
            if (TextUtils.isEmpty(resource)) {
                resource = XMPP_RESOURCE_NAME;

            }
        }

    }

}

/*
 * Function0 that reads one boolean resource from the application context, chosen by flag: 0 reads
 * R.bool.no_ad and 1 reads R.bool.qibla. AdFlags wraps the two shared instances in Lazy so each
 * resource is read once.
 */
package app.ads2;

import app.ads.CommonUtils;

import com.direction.compass.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FlagLookup extends Lambda<Boolean> implements Function0<Boolean> {
    public static final FlagLookup NO_AD = new FlagLookup(0);

    public static final FlagLookup QIBLA = new FlagLookup(1);

    public final int flag;

    @Override
    public final Boolean invoke() {
        switch (this.flag) {
            case 0:
                return Boolean.valueOf(CommonUtils.getAppContext().getResources().getBoolean(R.bool.no_ad));
            case 1:
                return Boolean.valueOf(CommonUtils.getAppContext().getResources().getBoolean(R.bool.qibla));
            default:
                // Any other flag value throws a NullPointerException.
                throw null;
        }
    }

    public FlagLookup(int flag) {
        super(0);
        this.flag = flag;
    }
}

/*
 * Estimates how far the device clock is from network time and keeps that gap in the shared static
 * timeOffset. syncTime asks the hosts in ntpServers one by one through queryServer on the RxJava
 * io scheduler and stops at the first that answers. The corrected time becomes an offset from
 * System.currentTimeMillis, stored by setTimeOffset and read by getTimeOffset, which returns 0
 * until a value is set.
 */
package ad.rewardbanner;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 服务器时间同步工具
 */
public class NtpTimeSync {

    /**
     * 系统时钟与ntp时钟的时间差
     */
    public static long timeOffset;

    public static String[] ntpServers = {
        "ntp1.aliyun.com",
        "ntp2.aliyun.com",
        "ntp3.aliyun.com",
        "cn.pool.ntp.org"
    };


    public static void syncTime() {
        Observable.<Long>create(emitter -> {
            for (int i = 0; i < ntpServers.length; i++) {
                long ntpTime = queryServer(ntpServers[i]);
                // queryServer returns -1 for a failed host; earlier failures move on to the next
                // host, and only a failure of the last host reaches onError.
                if (ntpTime == -1) {
                    if (i == ntpServers.length - 1) {
                        emitter.onError(new RuntimeException("getTimeFromNtpServer error"));
                    }
                    continue;
                }
                emitter.onNext(ntpTime);
                break;
            }
        }).subscribeOn(Schedulers.io())
            .subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {
                }

                @Override
                public void onNext(@NonNull Long value) {
                    if (value != 0) {
                        // The offset is network time minus local time, e.g. 1005000 against a
                        // local 1000000 stores 5000, so local time plus the offset gives network
                        // time.
                        setTimeOffset(value - System.currentTimeMillis());
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {
                    // A failed sync is only printed, so timeOffset keeps whatever it held before.
                    e.printStackTrace();
                }

                @Override
                public void onComplete() {

                }
            });
    }

    public static long queryServer(String host) {
        SntpClient sntpClient = new SntpClient();
        if (sntpClient.requestTime(host, 3000)) {
            return sntpClient.getNtpTime();
        }
        return -1;
    }

    public static long getTimeOffset() {
        return timeOffset;
    }

    public static long setTimeOffset(long timeOffset2) {
        timeOffset = timeOffset2;
        return timeOffset2;
    }
}

package org.belranix.effective.shadow.wutils.common.cooldown;

import java.util.concurrent.TimeUnit;

// A span of time that starts when it is created
public class Period {
    private final long end;

    public Period(long duration, TimeUnit unit) {
        end = System.currentTimeMillis() + unit.toMillis(duration);
    }

    public long getRemaining() {
        return Math.max(0, end - System.currentTimeMillis());
    }

    public long getRemaining(TimeUnit unit) {
        return unit.convert(getRemaining(), TimeUnit.MILLISECONDS);
    }

    public boolean isExpired() {
        return getRemaining() == 0;
    }

    // Fills {hours}, {minutes} and {seconds} of the remaining time into the format
    public String getRemainingStringFormat(String format) {
        long seconds = getRemaining(TimeUnit.SECONDS);
        return format.replace("{hours}", String.valueOf(seconds / 3600))
                .replace("{minutes}", String.valueOf(seconds / 60 % 60))
                .replace("{seconds}", String.valueOf(seconds % 60));
    }
}

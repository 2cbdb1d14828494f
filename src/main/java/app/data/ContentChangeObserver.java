/*
 * Routes content change notifications to one of several targets, chosen by the kind number fixed
 * at construction. Kind 0 requeries a CursorHolder's cursor and kind 1 calls b() on a u_2. Kinds 2
 * and 3 null a field of a zzab or zzhf under a lock, then call each item in its list. Any other
 * kind gets the base ContentObserver behaviour.
 */
package app.data;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import androidx.emoji2.text.u_2;

import com.google.android.gms.internal.clearcut.zzab;
import com.google.android.gms.internal.clearcut.zzad;
import com.google.android.gms.internal.measurement.zzhf;
import com.google.android.gms.internal.measurement.zzhg;

import java.util.ArrayList;

public final class ContentChangeObserver extends ContentObserver {
    public final int kind;
    public final Object target;

    /**
     * With a null handler, onChange runs directly on the thread that delivers the notification.
     */
    public ContentChangeObserver(Object target, int kind) {
        super(null);
        this.kind = kind;
        this.target = target;
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this constructor must run on a thread
     * that has one; changes are then posted to that thread.
     */
    public ContentChangeObserver(CursorHolder holder) {
        super(new Handler());
        this.kind = 0;
        this.target = holder;
    }

    @Override
    public final boolean deliverSelfNotifications() {
        switch (kind) {
            case 0:
                return true;
            default:
                return super.deliverSelfNotifications();
        }
    }

    @Override
    public final void onChange(boolean selfChange) {
        switch (kind) {
            case 0:
                CursorHolder holder = (CursorHolder) target;
                if (holder.autoRequery && holder.cursor != null && !holder.cursor.isClosed()) {
                    // dataValid takes the result of requery, which is false when the requery
                    // fails.
                    holder.dataValid = holder.cursor.requery();
                    return;
                }
                return;
            case 2:
                zzab owner = (zzab) target;
                synchronized (owner.d) {
                    owner.e = null;
                }
                zzab owner2 = (zzab) target;
                synchronized (owner2.f) {
                    for (zzad item : (ArrayList<zzad>) owner2.g) {
                        item.g0();
                    }
                }
                return;
            case 3:
                zzhf owner3 = (zzhf) target;
                synchronized (owner3.e) {
                    owner3.f = null;
                    owner3.c.run();
                }
                synchronized (owner3) {
                    for (zzhg item2 : (ArrayList<zzhg>) owner3.g) {
                        item2.zza();
                    }
                }
                return;
            default:
                super.onChange(selfChange);
                return;
        }
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        switch (kind) {
            // Only kind 1 handles this form; for other kinds the base method forwards to
            // onChange(boolean), where their cases run.
            case 1:
                ((u_2) target).b();
                return;
            default:
                super.onChange(selfChange, uri);
                return;
        }
    }
}

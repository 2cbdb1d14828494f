/*
 * Translates for TranslateFragment in one of two ways. If response is "EE", it builds an on-device
 * ML Kit translator for the fragment's language pair, translates the input asynchronously and
 * leaves the outcome to task listeners. Otherwise it treats response as an HTML page, cuts out the
 * result-container text, shows it, starts the TTS check and stores a history row. The source text
 * comes through the shared $input reference. create copies the task while keeping the same
 * response, fragment and reference.
 */
package app.translate;

import android.content.ContentValues;
import android.os.SystemClock;
import android.text.Html;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.d6_2;
import com.google.android.gms.internal.mlkit_common.zzmq;
import com.google.android.gms.internal.mlkit_common.zznb;
import com.google.android.gms.internal.mlkit_translate.zzks;
import com.google.android.gms.internal.mlkit_translate.zzku;
import com.google.android.gms.internal.mlkit_translate.zzle;
import com.google.android.gms.internal.mlkit_translate.zzne;
import com.google.android.gms.internal.mlkit_translate.zznv;
import com.google.android.gms.internal.mlkit_translate.zznx;
import com.google.android.gms.internal.mlkit_translate.zzox;
import com.google.android.gms.internal.mlkit_translate.zzps;
import com.google.android.gms.internal.mlkit_translate.zzpu;
import com.google.android.gms.internal.mlkit_translate.zzqo;
import com.google.android.gms.internal.mlkit_translate.zzqp;
import com.google.android.gms.internal.mlkit_translate.zzqt;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.nl.translate.internal.TranslateJni;
import com.google.mlkit.nl.translate.internal.TranslatorImpl;

import e.r0_2;

import j6.j0_2;

import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import l0.o1_2;

import ads.t2_2;

import app.callback.ResultCallback;
import app.offline.SuccessListener;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class TranslateTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Either the marker "EE" for on-device translation or the text of a fetched HTML page to
     * parse.
     */
    public final String $response;

    public final TranslateFragment hostFragment;

    /**
     * Holds the source text; both branches read it when the body runs, and the web branch also
     * stores it as the Asal value of the history row.
     */
    public final Ref.ObjectRef $input;

    public TranslateTask(String response, TranslateFragment fragment, Ref.ObjectRef input, Continuation continuation) {
        super(2, continuation);
        this.$response = response;
        this.hostFragment = fragment;
        this.$input = input;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        String response = this.$response;
        // Only the exact string "EE" picks the on-device path; every other value, null included,
        // goes to the HTML parser.
        boolean onDevice = Intrinsics.areEqual(response, "EE");
        Ref.ObjectRef input = this.$input;
        TranslateFragment fragment = this.hostFragment;
        if (onDevice) {
            // "EE" selects the on-device ML Kit translator
            String fromLang = fragment.getUtil().getFromLang();
            String toLang = fragment.getUtil().getToLang();
            // The languages are read once here, so a swap made later does not change this request.
            j7.d_2 options = new j7.d_2(fromLang, toLang, null);
            k7.a_2 factory = (k7.a_2) h7.g_2.c().a(k7.a_2.class);
            factory.getClass();
            zznv pairBuilder = new zznv();
            pairBuilder.a = fromLang;
            pairBuilder.b = toLang;
            zznx languagePair = new zznx(pairBuilder);
            k7.s settings = factory.b;
            zzpu settingsB = settings.b;
            zzps settingsA = settings.a;
            j0_2 logger = new j0_2(settingsA, settingsB, languagePair);
            TranslateJni jni = (TranslateJni) factory.a.e(options);
            Executor executor = (Executor) factory.d.a.get();
            k7.r_2 factoryE = factory.e;
            TranslatorImpl impl = new TranslatorImpl(jni, logger, executor, factoryE);
            d6_2 closeAction = new d6_2(impl, 11);
            h7.b_2 guardFactory = factory.f;
            guardFactory.getClass();
            zzmq guardLogger = zznb.a();
            h7.a_2 guardSource = guardFactory.a;
            impl.g = new h7.c_2(impl, guardSource, closeAction, guardLogger);
            AtomicReference jniRef = impl.c;
            ((AtomicInteger) ((TranslateJni) jniRef.get()).b).incrementAndGet();
            j0_2 implLogger = impl.d;
            implLogger.getClass();
            zzks eventBuilder = new zzks();
            zzku event = new zzku(eventBuilder);
            zzne logEvent = new zzne();
            logEvent.b = (zznx) implLogger.e;
            logEvent.a = event;
            implLogger.s(logEvent, zzle.ON_DEVICE_TRANSLATOR_CREATE);
            k7.e_2 configHolder = factory.c;
            configHolder.getClass();
            long period = zzqt.m;
            zzqt config = configHolder.a;
            config.getClass();
            // A runnable built from the config, the current date, the period and a started timer
            // runs on the config executor, with a follow-up chained on its success; nothing below
            // waits for it.
            long currentTimeMillis = System.currentTimeMillis();
            Date date = new Date(currentTimeMillis);
            zzox timer = new zzox();
            timer.c();
            TaskCompletionSource source = new TaskCompletionSource<>();
            zzqp configRunnable = new zzqp(config, date, period, timer, source);
            Executor configExecutor = config.c;
            configExecutor.execute(configRunnable);
            source.getTask().onSuccessTask(configExecutor, new zzqo(config));
            // Registering the translator as an observer lets it follow the fragment's lifecycle.
            fragment.getLifecycle().addObserver(impl);
            String text = (String) input.element;
            // A null input throws NullPointerException with this message, and a closed translator
            // fails the next check with IllegalStateException.
            Preconditions.checkNotNull(text, "Input can't be null");
            TranslateJni translateJni = (TranslateJni) jniRef.get();
            Preconditions.checkState(translateJni != null, "Translator has been closed");
            // The start time and the initialized flag are captured before the work is scheduled,
            // so the completion listener gets their values from the moment of the call.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            boolean initialized = ((AtomicBoolean) translateJni.c).get();
            a3.b_2 translateCall = new a3.b_2(translateJni, text);
            CancellationToken token = impl.f.getToken();
            Preconditions.checkState(((AtomicInteger) translateJni.b).get() > 0);
            Task translateTask;
            // If cancellation was already requested, no work is scheduled and the result is an
            // already cancelled task.
            if (token.isCancellationRequested()) {
                translateTask = Tasks.forCanceled();
            } else {
                CancellationTokenSource cancellationSource = new CancellationTokenSource();
                CancellationToken innerToken = cancellationSource.getToken();
                // A fresh token source backs the completion source whose task becomes the result,
                // and the scheduled work receives both the outer token and this source.
                TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>(innerToken);
                Executor implExecutor = impl.e;
                r0_2 cancelHandler = new r0_2(implExecutor, token, cancellationSource, taskCompletionSource);
                ((t2_2) translateJni.a).j(new o1_2(translateJni, token, cancellationSource, translateCall, taskCompletionSource, 6, 0), cancelHandler);
                translateTask = taskCompletionSource.getTask();
            }
            // The completion listener is attached for either outcome, before the success and
            // failure listeners are chained.
            Task completedTask = translateTask.addOnCompleteListener(new k7.h_2(impl, text, !initialized, elapsedRealtime));
            ResultCallback callback = new ResultCallback(fragment, 2, input);
            // Success goes to ResultCallback kind 2 with the input. Failure goes to
            // TranslateResultListener.onFailure, which offers the model download.
            completedTask.addOnSuccessListener(new SuccessListener(callback, 3)).addOnFailureListener(new TranslateResultListener(fragment, 3));
        } else {
            try {
                // The page is cut from the first result-container opening tag to the first
                // "</div>" after it, and the tag is then removed: a page holding that tag, then
                // "Hola</div>", gives "Hola". If either marker is missing, indexOf returns -1,
                // substring throws and control reaches the catch.
                String substring = response.substring(response.indexOf("<div class=\"result-container\">"));
                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String).substring(startIndex)");
                String substring2 = substring.substring(0, substring.indexOf("</div>"));
                Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                String replace = substring2.replace("<div class=\"result-container\">", "");
                fragment.getClass();
                fragment.lastText = replace;
                // lastText keeps the raw text, while the view renders it through Html.fromHtml, so
                // an entity such as &amp; appears as &.
                fragment.getBinding().txtTransHasil.setText(Html.fromHtml(fragment.lastText, 0));
                fragment.getBinding().indicator.setVisibility(8);
                fragment.getBinding().layoutResult.setVisibility(0);
                // The result layout is shown before the TTS check and the history insert run.
                fragment.launchTtsCheck();
                StringBuilder sb3 = new StringBuilder();
                sb3.append(fragment.getDbHelper().getLanguageName(fragment.getUtil().getFromLang()));
                sb3.append(" - ");
                sb3.append(fragment.getDbHelper().getLanguageName(fragment.getUtil().getToLang()));
                String sb4 = sb3.toString();
                ContentValues values = new ContentValues();
                // These are the same columns and fixed values that SaveHistoryTask writes.
                values.put("Asal", (String) input.element);
                values.put("Arti", fragment.lastText);
                values.put("baca", "");
                values.put("lng", sb4);
                values.put("sts", "0");
                fragment.getDbHelper().openHistoryDatabase().insert("tb_history", null, values);
            } catch (Exception e2) {
                // Any exception in the block, including one from a null response or a failed
                // insert, hides both the indicator and the result, while lastText keeps whatever
                // was assigned before the failure.
                int mode = TranslateFragment.MODE_DEFAULT;
                fragment.getBinding().indicator.setVisibility(8);
                fragment.getBinding().layoutResult.setVisibility(8);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke makes a copy through create and runs the body at once; on the on-device path it
        // returns before the translation completes, since the result arrives through the
        // listeners.
        TranslateTask task = (TranslateTask) create(scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        TranslateFragment fragment = this.hostFragment;
        Ref.ObjectRef input = this.$input;
        return new TranslateTask(this.$response, fragment, input, continuation);
    }
}

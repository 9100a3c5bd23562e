/*
 * Tests of BaseNewRequest and its two callback types. Before each test, ExhibitServer is started
 * in-process on a free port, and three commands are registered: a notification delete with owner
 * and lock checks, a public login that issues a token, and a public echo. Three notifications are
 * seeded, and u1001's session token is placed in AppFlags.authToken. Each test posts or gets a
 * request with a FullResult or DataResult. These record which callback fired and set done, which
 * await waits for while running the main looper. The recorded values are then compared with the
 * server data.
 */
package com.brivomex.imaster.exhibit.model.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brivomex.imaster.baselib.net.PartMapBuilder;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.ImageUploadClient;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.data.callback.EFCallback;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.ImageUploadEntity;
import com.brivomex.imaster.exhibit.model.response.BaseResponse;
import com.brivomex.imaster.exhibit.utils.AppFlags;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Response;
import server.CommandException;
import server.Data;
import server.ExhibitServer;
import server.Sessions;

/**
 * BaseNewRequest and its callbacks against the server stand-in (stubs/server), started in-process
 * on a free port and named through the exhibit.api.base property.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class BaseNewRequestTest {

    /**
     * These paths are registered as public commands in the setup and returned by the request
     * classes' getCmd.
     */
    private static final String LOGIN = "/api/test/login";
    private static final String ECHO = "/api/test/echo";

    /**
     * The token is issued for u1001 in every setup; tests can expire it through Sessions.
     */
    private String token;
    /**
     * This holds the exhId the delete command received, so a test can check what the request
     * carried.
     */
    private final AtomicReference<String> sentExhId = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server pick a free port; the returned number becomes the base address in
        // the API property.
        int port = ExhibitServer.start(0);
        System.setProperty(API.BASE_URL_PROPERTY, "http://127.0.0.1:" + port + "/");
        // 删除通知：删除当前用户的一条通知
        ExhibitServer.command(API.NOTIFY_DELETE, req -> {
            // exhId is recorded before any check, so it is kept even when the delete is refused.
            sentExhId.set(req.str("exhId"));
            JsonObject notice = Data.byId("notifications", req.str("id"));
            // A missing id and another user's notice give the same message. So n2, which belongs
            // to u1002, is refused as "No such notification: n2".
            if (notice == null || !req.userId().equals(notice.get("userId").getAsString())) {
                throw new CommandException("No such notification: " + req.str("id"));
            }
            // A state refusal is a separate kind of error, and stateRefusalReachesOnStateCode
            // expects it at onStateCode rather than onFailed.
            if (notice.get("locked").getAsBoolean()) {
                throw CommandException.state("The notification is locked");
            }
            Data.remove("notifications", notice.get("id").getAsString());
            // The deleted notice is returned as the data, so the caller can read its title.
            return notice;
        });
        // A public command needs no token, which lets the login test clear authToken first.
        // issueToken gives the token the login test reads from the Authorization header.
        ExhibitServer.publicCommand(LOGIN, req -> {
            JsonObject user = Data.find("users", "mobile", req.str("mobile"));
            if (user == null) {
                throw new CommandException("Unknown mobile");
            }
            req.issueToken(user);
            return user.get("name").getAsString();
        });
        // Echo returns the body as the server parsed it, so the get test can see how the fields
        // were sent.
        ExhibitServer.publicCommand(ECHO, req -> req.body());
        // n1 is u1001's unlocked notice, n2 belongs to u1002, and n3 is u1001's locked one.
        // Together they give a success, an owner refusal and a state refusal.
        Data.insert("notifications", notice("n1", "u1001", "Your invitation was accepted", false));
        Data.insert("notifications", notice("n2", "u1002", "New visitor at your booth", false));
        Data.insert("notifications", notice("n3", "u1001", "Opening ceremony at 9:00", true));
        token = Sessions.issue(Data.byId("users", "u1001"));
        AppFlags.authToken = token;
    }

    @After
    public void stopServer() {
        ExhibitServer.stop();
        // authToken is static, so it is cleared to keep one test's token out of the next.
        AppFlags.authToken = null;
    }

    @Test
    public void roundTripDeletesOnTheServerAndHandsOverTheData() throws Exception {
        DataResult result = new DataResult();
        new BaseNewRequest<>(new NotifyDelRequest("n1")).post(result);
        await(result.done);

        assertNull(result.failed.get());
        // The callback is typed Object, so the returned notice arrives as a map.
        assertEquals("Your invitation was accepted", ((Map<?, ?>) result.data.get()).get("title"));
        assertNull(Data.byId("notifications", "n1"));
        assertNotNull(Data.byId("notifications", "n2"));
        // ExhIdRequest carries the chosen exhibition (none chosen here)
        assertEquals("", sentExhId.get());
    }

    @Test
    public void serverRefusalReachesOnFailedWithItsMessage() throws Exception {
        DataResult result = new DataResult();
        new BaseNewRequest<>(new NotifyDelRequest("n2")).post(result);
        await(result.done);

        assertEquals("No such notification: n2", result.failed.get());
        // A refusal from the server is reported as onFailed, not as onDevFailed.
        assertNull(result.devFailed.get());
        assertNotNull(Data.byId("notifications", "n2"));
    }

    @Test
    public void stateRefusalReachesOnStateCode() throws Exception {
        DataResult result = new DataResult();
        new BaseNewRequest<>(new NotifyDelRequest("n3")).post(result);
        await(result.done);

        assertEquals("The notification is locked", result.state.get());
        assertNull(result.failed.get());
    }

    @Test
    public void expiredTokenReachesOnLoginTimeOut() throws Exception {
        // The token is expired on the server only; the client still sends it.
        Sessions.expire(token);
        FullResult result = new FullResult();
        new BaseNewRequest<>(new NotifyDelRequest("n1")).post(result);
        await(result.done);

        assertTrue(result.timedOut.get() != null);
        assertNull(result.failed.get());
        // The timed-out request deleted nothing.
        assertNotNull(Data.byId("notifications", "n1"));
    }

    @Test
    public void expiredTokenFailsADataCallbackByDefault() throws Exception {
        Sessions.expire(token);
        DataResult result = new DataResult();
        new BaseNewRequest<>(new NotifyDelRequest("n1")).post(result);
        await(result.done);

        // DataResult does not override onLoginTimeOut, and this assertion shows the inherited
        // handling passes this message to onFailed.
        assertEquals("Your login has expired, please log in again", result.failed.get());
    }

    @Test
    public void noServerReachesOnFailed() throws Exception {
        // With no server the connection fails, so neither test reaches a command.
        ExhibitServer.stop();
        FullResult result = new FullResult();
        new BaseNewRequest<>(new NotifyDelRequest("n1")).post(result);
        await(result.done);
        assertEquals(EFCallback.ERROR_MESSAGE, result.failed.get());

        DataResult dataResult = new DataResult();
        new BaseNewRequest<>(new NotifyDelRequest("n1")).post(dataResult);
        await(dataResult.done);
        // The same network failure reaches FullResult through onFailed but reaches DataResult
        // through onDevFailed, leaving failed empty.
        assertEquals(EFCallback.ERROR_MESSAGE, dataResult.devFailed.get());
        assertNull(dataResult.failed.get());
    }

    @Test
    public void loginTokenArrivesInTheHeaderAndOpensLaterRequests() throws Exception {
        AppFlags.authToken = null;
        LoginRequest login = new LoginRequest();
        login.mobile = "15100000002";
        FullResult result = new FullResult();
        // The true flag asks for the whole response, so onSuccess receives the BaseResponse with
        // code, message and data.
        new BaseNewRequest<>(login, true).post(result);
        await(result.done);

        assertTrue(result.response.get().isSuccess());
        assertEquals("Anna Berg", result.response.get().getData());
        String issued = result.headers.get().get("Authorization");
        assertNotNull(issued);
        // Deleting n2 works with this token, which proves the login issued it for u1002, the owner
        // of n2.
        AppFlags.authToken = issued;

        DataResult delete = new DataResult();
        new BaseNewRequest<>(new NotifyDelRequest("n2")).post(delete);
        await(delete.done);
        assertNull(delete.failed.get());
        assertNull(Data.byId("notifications", "n2"));
    }

    @Test
    public void wholeResponseFlagHandsRefusalsToOnSuccess() throws Exception {
        LoginRequest login = new LoginRequest();
        login.mobile = "10000000000";
        FullResult whole = new FullResult();
        // With the flag, even a refusal comes to onSuccess, as a response that is not a success
        // and carries code "400" and the message.
        new BaseNewRequest<>(login, true).post(whole);
        await(whole.done);
        assertFalse(whole.response.get().isSuccess());
        assertEquals("400", whole.response.get().getCode());
        assertEquals("Unknown mobile", whole.response.get().getMessage());

        FullResult plain = new FullResult();
        // Without the flag, the same refusal goes to onFailed and onSuccess is never called.
        new BaseNewRequest<>(login).post(plain);
        await(plain.done);
        assertNull(plain.response.get());
        assertEquals("Unknown mobile", plain.failed.get());
    }

    @Test
    public void getSendsTheFieldsAsQuery() throws Exception {
        EchoRequest echo = new EchoRequest();
        // The ampersand must be encoded in the query; getting it back intact shows it was encoded.
        echo.keyword = "dairy & cheese";
        echo.pageNum = 2;
        AtomicReference<String> json = new AtomicReference<>();
        // Overriding onNetSuccess only captures the raw JSON; onSuccess still runs, since done and
        // response are set there.
        FullResult result = new FullResult() {
            @Override
            public void onNetSuccess(String raw) {
                json.set(raw);
            }
        };
        new BaseNewRequest<>(echo).get(result);
        await(result.done);

        Map<?, ?> fields = (Map<?, ?>) result.response.get().getData();
        assertEquals("dairy & cheese", fields.get("keyword"));
        // Query values are text, so the int 2 comes back as "2".
        assertEquals("2", fields.get("pageNum"));
        assertTrue(json.get().contains("\"code\":\"200\""));
    }

    @Test
    public void uploadStoresTheFileAndServesItsAddress() throws Exception {
        File file = File.createTempFile("card", ".jpg");
        Files.write(file.toPath(), "card image bytes".getBytes(StandardCharsets.UTF_8));
        Map<String, RequestBody> parts = PartMapBuilder.create()
                .addText("ProjectType", "app")
                .addText("PicType", "vcard")
                .addFile("FileName", file)
                .build();

        // execute runs the call synchronously, so no looper pumping or await is needed.
        Response<ImageUploadEntity> response = ImageUploadClient.getUploadApi().uploadImage(parts).execute();

        ImageUploadEntity entity = response.body();
        assertTrue(entity.isSuccess());
        // On success, the message field carries the address of the stored file.
        String url = entity.getMessage();
        assertTrue(url, url.startsWith(API.getBaseUrl() + "files/"));
        // A plain client without the token fetches the file, so the served address needs no login.
        String served = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        assertEquals("card image bytes", served);
        JsonObject stored = Data.list("uploads").get(0).getAsJsonObject();
        assertEquals("vcard", stored.get("PicType").getAsString());
        // The upload record takes the user from the token, u1001.
        assertEquals("u1001", stored.get("userId").getAsString());
    }

    @Test
    public void uploadWithoutLoginIsRefused() throws Exception {
        AppFlags.authToken = null;
        File file = File.createTempFile("photo", ".png");
        Map<String, RequestBody> parts = PartMapBuilder.create().add("FileName", file).build();

        Response<ImageUploadEntity> response = ImageUploadClient.getUploadApi().upload(parts).execute();

        // Retrofit leaves body null for a non-2xx answer, so only the 401 code is checked besides
        // it.
        assertEquals(401, response.code());
        assertNull(response.body());
    }

    private static JsonObject notice(String id, String userId, String title, boolean locked) {
        JsonObject notice = new JsonObject();
        notice.addProperty("id", id);
        notice.addProperty("userId", userId);
        notice.addProperty("title", title);
        notice.addProperty("locked", locked);
        return notice;
    }

    /**
     * Retrofit answers on the main looper: wait for the call and run the looper meanwhile.
     */
    private static void await(AtomicReference<Boolean> done) throws InterruptedException {
        // The deadline is 10 seconds, polled every 5 ms. A callback that never comes fails with
        // "no callback" instead of hanging the test.
        long end = System.currentTimeMillis() + 10000;
        while (done.get() == null && System.currentTimeMillis() < end) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no callback", done.get());
    }

    static class LoginRequest implements IHttpApi {
        @Expose
        String mobile;

        @Override
        public String getCmd() {
            return LOGIN;
        }
    }

    static class EchoRequest implements IHttpApi {
        @Expose
        String keyword;
        @Expose
        int pageNum;

        @Override
        public String getCmd() {
            return ECHO;
        }
    }

    /**
     * This records every EFCallback outcome. onSuccessHeader does not set done, so await returns
     * only after onSuccess, onFailed or onLoginTimeOut.
     */
    static class FullResult extends EFCallback<Object> {
        final AtomicReference<Boolean> done = new AtomicReference<>();
        final AtomicReference<BaseResponse<Object>> response = new AtomicReference<>();
        final AtomicReference<Headers> headers = new AtomicReference<>();
        final AtomicReference<String> failed = new AtomicReference<>();
        final AtomicReference<Boolean> timedOut = new AtomicReference<>();

        FullResult() {
            // Object.class makes the data parse into plain maps and strings.
            super(Object.class);
        }

        @Override
        public void onSuccess(BaseResponse<Object> response) {
            this.response.set(response);
            done.set(true);
        }

        @Override
        public void onSuccessHeader(Headers headers) {
            this.headers.set(headers);
        }

        @Override
        public void onFailed(String message) {
            failed.set(message);
            done.set(true);
        }

        @Override
        public void onLoginTimeOut() {
            timedOut.set(true);
            done.set(true);
        }
    }

    /**
     * This receives only the data and records each failure kind separately. onDevFailed and
     * onStateCode call super first, so the inherited handling still runs before the record.
     */
    static class DataResult extends EFDataCallback<Object> {
        final AtomicReference<Boolean> done = new AtomicReference<>();
        final AtomicReference<Object> data = new AtomicReference<>();
        final AtomicReference<String> failed = new AtomicReference<>();
        final AtomicReference<String> devFailed = new AtomicReference<>();
        final AtomicReference<String> state = new AtomicReference<>();

        DataResult() {
            super(Object.class);
        }

        @Override
        public void onDataSuccess(Object data) {
            this.data.set(data);
            done.set(true);
        }

        @Override
        public void onFailed(String message) {
            failed.set(message);
            done.set(true);
        }

        @Override
        public void onDevFailed(String message) {
            super.onDevFailed(message);
            devFailed.set(message);
            done.set(true);
        }

        @Override
        public void onStateCode(String message) {
            super.onStateCode(message);
            state.set(message);
            done.set(true);
        }
    }
}

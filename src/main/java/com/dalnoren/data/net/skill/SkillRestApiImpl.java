/*
 * Talks to the game server's skill endpoints over HTTP and exposes each call as an RxJava
 * Observable. Each public method relies on a private helper that builds an ApiConnection with the
 * token as authorization header, sends it and returns the okhttp Response. The public method first
 * checks connectivity through the inherited isThereInternetConnection. It then maps the status
 * code either to one value followed by completion or to a specific exception, and routes any
 * thrown exception to onError. Because the work sits inside Observable.create, no request is sent
 * until someone subscribes, and each subscription sends its own request on the subscribing thread.
 */
package com.dalnoren.data.net.skill;

import android.content.Context;

import com.dalnoren.data.entity.errors.ErrorResponse;
import com.dalnoren.data.entity.errors.mapper.ErrorJsonMapper;
import com.dalnoren.data.entity.skill.SkillsEntity;
import com.dalnoren.data.entity.skill.mapper.SkillsEntityJsonMapper;
import com.dalnoren.data.entity.talent.mapper.TalentJsonMapper;
import com.dalnoren.data.exception.NetworkConnectionException;
import com.dalnoren.data.exception.SkillError;
import com.dalnoren.data.exception.SkillNotFoundException;
import com.dalnoren.data.exception.TokenExpiredException;
import com.dalnoren.data.net.ApiConnection;
import com.dalnoren.data.net.RestApiImpl;
import com.dalnoren.domain.interactor.AddSkill;
import com.dalnoren.domain.interactor.GetSkills;
import com.dalnoren.domain.interactor.ResetTalentPoints;

import hugo.weaving.DebugLog;

import io.reactivex.Observable;

import java.net.MalformedURLException;
import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.Response;

import timber.log.Timber;

/**
 * Implementation of the Skill REST api object.
 */
public class SkillRestApiImpl extends RestApiImpl implements SkillRestApi {

    /**
     * Parses the body of a successful skills listing into a SkillsEntity; only getSkills uses it.
     */
    private final SkillsEntityJsonMapper skillsEntityJsonMapper;
    /**
     * Turns a 400 body from addSkill into an ErrorResponse whose message goes into SkillError; the
     * other two calls never parse error bodies.
     */
    private final ErrorJsonMapper errorJsonMapper;

    @Inject
    protected SkillRestApiImpl(Context context, SkillsEntityJsonMapper skillsEntityJsonMapper, ErrorJsonMapper errorJsonMapper) {
        // The context is handed to RestApiImpl, and this class keeps no reference of its own.
        super(context);
        this.skillsEntityJsonMapper = skillsEntityJsonMapper;
        this.errorJsonMapper = errorJsonMapper;
    }

    @Override
    public Observable<SkillsEntity> getSkills(GetSkills.Params parameters) {
        // On status 200 the body is parsed, emitted and followed by completion; every other
        // outcome ends in onError, so a subscriber gets either one SkillsEntity or an error.
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Get skills");
                    Response response = getSkillsApi(parameters);
                    if (response != null) {
                        // The status is taken from the network reply that OkHttp attaches to the
                        // response, not from the top-level response object.
                        int code = response.networkResponse().code();
                        Timber.d("Get skills response code: %d", code);
                        switch (code) {
                            case 200:
                                // OkHttp's string() reads the whole body and closes it, so the 200
                                // branch needs no explicit close.
                                String responseJson = response.body().string();
                                Timber.d("Get skills response body: %s", responseJson);
                                SkillsEntity skillsEntity = this.skillsEntityJsonMapper.transformSkillEntityCollection(responseJson);
                                emitter.onNext(skillsEntity);
                                emitter.onComplete();
                                break;
                            // Both 401 and 403 are reported as TokenExpiredException, which is
                            // built from the token sent with this request.
                            case 401:
                            case 403:
                                Timber.d("Get skills response body: %s", response.body().toString());
                                // The body is closed unread so that OkHttp can release the
                                // connection, because these branches never parse it.
                                response.body().close();
                                emitter.onError(new TokenExpiredException(parameters.getToken()));
                                break;
                            default:
                                Timber.d("Get skills response body: %s", response.body().toString());
                                response.body().close();
                                // Any other status, for example 500 or 404, ends in a plain
                                // Exception with no message.
                                emitter.onError(new Exception());
                                break;
                        }
                    } else {
                        Timber.e("Get skills error response is null");
                        // A null Response gets its own error here instead of a
                        // NullPointerException at the status read.
                        emitter.onError(new Exception("null response"));
                    }
                } catch (Exception e) {
                    // Catches failures from the helper, reading the body or the mapper alike, logs
                    // them and forwards them unchanged.
                    Timber.e(e);
                    emitter.onError(e);
                }
            } else {
                // Without connectivity no request is built, and subscribers get
                // NetworkConnectionException at once.
                emitter.onError(new NetworkConnectionException());
            }
        });
    }

    @Override
    public Observable<Integer> resetTalentPoints(ResetTalentPoints.Params parameters) {
        // Follows the same shape as getSkills, but a 200 body is parsed into an Integer talent
        // point count instead of a skills entity.
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Reset talents");
                    Response response = resetTalentPointsApi(parameters);
                    if (response != null) {
                        int code = response.networkResponse().code();
                        Timber.d("Reset talents response code: %d", code);
                        switch (code) {
                            case 200:
                                String responseJson = response.body().string();
                                Timber.d("Reset talents response body: %s", responseJson);
                                // fromJson is called statically, so this path uses neither
                                // injected mapper.
                                Integer talentPoints = TalentJsonMapper.fromJson(responseJson);
                                emitter.onNext(talentPoints);
                                emitter.onComplete();
                                break;
                            case 401:
                            case 403:
                                Timber.d("Reset talents response body: %s", response.body().toString());
                                response.body().close();
                                emitter.onError(new TokenExpiredException(parameters.getToken()));
                                break;
                            default:
                                Timber.d("Reset talents response body: %s", response.body().toString());
                                response.body().close();
                                // Unlike addSkill, a 400 here is not parsed and falls through to
                                // this plain Exception.
                                emitter.onError(new Exception());
                                break;
                        }
                    } else {
                        Timber.e("Reset talents error response is null");
                        emitter.onError(new Exception("null response"));
                    }
                } catch (Exception e) {
                    Timber.e(e);
                    emitter.onError(e);
                }
            } else {
                emitter.onError(new NetworkConnectionException());
            }
        });
    }

    @Override
    public Observable<Integer> addSkill(AddSkill.Params parameters) {
        // Handles more statuses than the other two calls. 200 yields the talent point count from
        // the body, 400 yields SkillError with the server's message, 401 and 403 yield
        // TokenExpiredException, 404 yields SkillNotFoundException, and anything else yields a
        // plain Exception.
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    // Declared outside the switch because both the 200 and the 400 branches read
                    // the body into it.
                    String responseJson;
                    Timber.d("Add skills");
                    Response response = addSkillApi(parameters);
                    if (response != null) {
                        int code = response.networkResponse().code();
                        Timber.d("Add skills response code: %d", code);
                        switch (code) {
                            case 200:
                                responseJson = response.body().string();
                                Timber.d("Add skills response body: %s", responseJson);
                                Integer talentPoints = TalentJsonMapper.fromJson(responseJson);
                                emitter.onNext(talentPoints);
                                emitter.onComplete();
                                break;
                            case 400:
                                // The 400 body is read, which also closes it, and mapped to an
                                // ErrorResponse; if that mapping throws, the catch block forwards
                                // its exception instead of a SkillError.
                                responseJson = response.body().string();
                                Timber.d("Add skills response body: %s", responseJson);
                                ErrorResponse errorResponse = this.errorJsonMapper.transform(responseJson);
                                emitter.onError(new SkillError(errorResponse.getMessage()));
                                break;
                            case 401:
                            case 403:
                                Timber.d("Add skills response body: %s", response.body().toString());
                                response.body().close();
                                emitter.onError(new TokenExpiredException(parameters.getToken()));
                                break;
                            case 404:
                                Timber.d("Add skills response body: %s", response.body().toString());
                                response.body().close();
                                // The body is closed unread and the failure is reported as
                                // SkillNotFoundException.
                                emitter.onError(new SkillNotFoundException());
                                break;
                            default:
                                Timber.d("Add skills response body: %s", response.body().toString());
                                response.body().close();
                                emitter.onError(new Exception());
                                break;
                        }
                    } else {
                        Timber.e("Add skills error response is null");
                        emitter.onError(new Exception("null response"));
                    }
                } catch (Exception e) {
                    Timber.e(e);
                    emitter.onError(e);
                }
            } else {
                emitter.onError(new NetworkConnectionException());
            }
        });
    }


    /**
     * Sends a POST to the skills endpoint with the token as authorization header and a body map
     * holding one entry, "key", set to the selected skill key. The declared MalformedURLException
     * is caught inside addSkill's try block.
     */
    private Response addSkillApi(AddSkill.Params parameters) throws MalformedURLException {
        ApiConnection apiConnection = ApiConnection.createPOST("https://game-server.example/api/me/skills");
        HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        // Requires parameters.getToken() to be non-null; a NullPointerException raised here
        // reaches the caller's catch block and becomes onError.
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, parameters.getToken().getToken());
        apiConnection.createHeaders(headers);
        HashMap<String, Object> body = new HashMap<>();
        body.put("key", parameters.getSkillKey());
        apiConnection.createRequestBody(body);
        // Start the connection
        Timber.d(apiConnection.toString());
        // The Response is handed back as is, and the caller reads or closes its body according to
        // the status code.
        return apiConnection.requestSyncCall();
    }

    /**
     * Works like addSkillApi but posts to the reset endpoint with only the authorization header
     * and no request body.
     */
    private Response resetTalentPointsApi(ResetTalentPoints.Params parameters) throws MalformedURLException {
        ApiConnection apiConnection = ApiConnection.createPOST("https://game-server.example/api/me/skills/reset");
        HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, parameters.getToken().getToken());
        apiConnection.createHeaders(headers);
        // Start the connection
        Timber.d(apiConnection.toString());
        return apiConnection.requestSyncCall();
    }

    @DebugLog
    private Response getSkillsApi(GetSkills.Params parameter) throws MalformedURLException {
        ApiConnection apiConnection = ApiConnection.createGET("https://game-server.example/api/me/skills");
        HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, parameter.getToken().getToken());
        apiConnection.createHeaders(headers);
        // Start the connection
        Timber.d(apiConnection.toString());
        return apiConnection.requestSyncCall();
    }

}

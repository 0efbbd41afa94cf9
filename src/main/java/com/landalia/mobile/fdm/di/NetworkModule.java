/*
 * Builds the networking stack for the dependency graph. It makes one OkHttp client with logging,
 * authorization, persistent cookies and fixed timeouts, and pins certificates when the endpoint
 * host belongs to the backend domain. On top of that client it builds a Retrofit CfsdmService that
 * speaks PascalCase JSON through Gson, with custom handling for UTC timestamps that carry
 * seven-digit fractions. The endpoint field feeds both the pinning decision and the Retrofit base
 * URL, so both follow the constructor chosen.
 */
package com.landalia.mobile.fdm.di;

import android.content.Context;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.landalia.mobile.fdm.BuildConfig;
import com.landalia.mobile.fdm.network.CfsdmService;
import com.landalia.mobile.fdm.network.interceptors.AuthorizationInterceptor;
import com.landalia.mobile.fdm.network.interceptors.CfsdmHttpLoggingInterceptor;
import com.landalia.mobile.fdm.utils.UUIDInfo;

import dagger.Module;
import dagger.Provides;

import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class NetworkModule {
    public static final String TAG = NetworkModule.class.getSimpleName();
    /**
     * Suffix that decides whether pinning applies. A host matches if its name ends with this text.
     */
    public static final String DOMAIN = "vendor.example";

    /**
     * Retrofit needs a base URL ending in '/'; keep the slash if this default changes.
     */
    private String endpoint = "https://cfs-dm.vendor.example/";

    public NetworkModule() {
        // need default constructor
    }

    /**
     * Lets tests or other builds point at another server. Pinning then applies only if that host
     * still ends with DOMAIN.
     */
    public NetworkModule(String endpoint) {
        this.endpoint = endpoint;
    }

    @Singleton
    @Provides
    public UUIDInfo provideUUIDInfo(Context context) {
        return new UUIDInfo(context);
    }

    @Singleton
    @Provides
    public OkHttpClient provideHttpClient(Context context) {
        // Added first, so in OkHttp's interceptor chain it wraps the authorization interceptor and
        // everything after it.
        CfsdmHttpLoggingInterceptor cfsdmHttpLoggingInterceptor = new CfsdmHttpLoggingInterceptor();

        // A single jar is shared by the authorization interceptor and the client.
        // SharedPrefsCookiePersistor keeps cookies across app restarts.
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context));

        // All three timeouts use BuildConfig.TIMEOUT in seconds. With redirects off, 3xx responses
        // reach the caller unfollowed.
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .addInterceptor(cfsdmHttpLoggingInterceptor)
                .addInterceptor(new AuthorizationInterceptor(cookieJar))
                .connectTimeout(BuildConfig.TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(BuildConfig.TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(BuildConfig.TIMEOUT, TimeUnit.SECONDS)
                .cookieJar(cookieJar)
                .followRedirects(false);
        try {
            // A malformed endpoint is caught below: the stack trace is printed and the client is
            // built without pinning.
            String host = new URL(endpoint).getHost();
            if (host.endsWith(DOMAIN)) {
                // Pin the public keys only for hosts of the backend domain
                CertificatePinner certificatePinner = new CertificatePinner.Builder()
                        .add(host, "sha256/1OQXTtPKSQiPjqsEfecseQ0yY/+VPJGI6S6HD+z7UYM=")
                        .add(host, "sha256/k2v657xBsOVe1PQRwOsHsw3bsGT2VzIqz5K+59sNQws=")
                        .add(host, "sha256/WoiWRyIOVNa9ihaBciRSC7XHjliYS9VwUGOIud4PB18=")
                        .build();
                httpClientBuilder.certificatePinner(certificatePinner);
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        return httpClientBuilder.build();
    }

    @Singleton
    @Provides
    public CfsdmService provideService(OkHttpClient okhttpClient) {
        // Create Gson object
        Gson gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
                .excludeFieldsWithoutExposeAnnotation()
                .registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {
                    @Override
                    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                        // Parses through parseUtcDate, so a string that does not match throws
                        // JsonParseException.
                        return parseUtcDate(json.getAsString());
                    }
                })
                .registerTypeAdapter(Date.class, new JsonSerializer<Date>() {
                    @Override
                    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
                        // SSS writes milliseconds and the quoted 0000 pads them to seven digits:
                        // 456 ms becomes .4560000Z. A new formatter each call avoids sharing a
                        // SimpleDateFormat, which is not thread-safe.
                        return new JsonPrimitive(utcFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'0000Z'").format(src));
                    }
                })
                .create();

        // Create GsonConverterFactory and add it to Retrofit
        GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(gson);

        // Create Retrofit Service
        return new Retrofit.Builder()
                .client(okhttpClient)
                .addConverterFactory(gsonConverterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(endpoint)
                .build().create(CfsdmService.class);
    }

    /**
     * Dates travel as UTC with a seven-digit fraction of a second, as in
     * 2019-05-01T10:00:00.1230000Z.
     */
    private static SimpleDateFormat utcFormat(String pattern) {
        // Locale.US keeps ASCII digits whatever the device locale is. UTC keeps times unshifted.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /**
     * Reads a UTC timestamp; the fraction of a second is read as a decimal fraction.
     */
    private static Date parseUtcDate(String value) {
        // The pattern stops at seconds because SimpleDateFormat reads S as a whole number of
        // milliseconds, so .4560000 would count as 4,560,000 ms.
        SimpleDateFormat format = utcFormat("yyyy-MM-dd'T'HH:mm:ss");
        ParsePosition position = new ParsePosition(0);
        // Parsing by position does not need the whole string to match. The index stops after the
        // seconds, and a trailing Z is ignored.
        Date date = format.parse(value, position);
        if (date == null) {
            throw new JsonParseException(value);
        }
        int index = position.getIndex();
        long millis = 0;
        // Digit weights run 100, 10, 1, then 0 once integer division reaches zero, so only three
        // digits count. For .4560000: 4*100 + 5*10 + 6*1 = 456 ms. Without a dot, millis stays 0.
        if (index < value.length() && value.charAt(index) == '.') {
            int scale = 100;
            for (int i = index + 1; i < value.length() && Character.isDigit(value.charAt(i)); i++) {
                millis += (value.charAt(i) - '0') * scale;
                scale /= 10;
            }
        }
        // Adds the fraction to the whole-second time, which is already in UTC.
        return new Date(date.getTime() + millis);
    }
}

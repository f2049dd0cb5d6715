/*
 * Declares the server endpoints that Retrofit turns into calls. Each method returns a Call that
 * does nothing until it is executed or enqueued, and a Call can run only once. Paths are relative
 * to the base URL of the Retrofit instance that creates the proxy, and that instance's converter
 * maps a JSON array to the ArrayList return types and a JSON object to the single model types.
 * FormUrlEncoded methods send their arguments as a form body under the exact key strings in each
 * Field annotation, while the GET methods send no parameters.
 */
package com.galvinix.ratenkhatri;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface Apiset {
    /**
     * Sends the two arguments under the keys Mobile and Password. The reply is read into
     * loginResponceModel, the response type shared by most single-object endpoints here.
     */
    @FormUrlEncoded
    @POST("login2.php")
    Call<loginResponceModel> verifyuser(@Field("Mobile") String mobile,
                                        @Field("Password") String password);

    /**
     * Seven form fields in parameter order. Amount, Date, pin and token all travel as strings, so
     * the caller does any formatting. A null argument is left out of the form body rather than
     * sent empty.
     */
    @FormUrlEncoded
    @POST("singup1.php")
    Call<SingupModel> signup(@Field("Name") String Name,
                             @Field("Mobile") String Mobile,
                             @Field("Password") String Password,
                             @Field("Amount") String Amount,
                             @Field("Date") String Date,
                             @Field("pin") String pin,
                             @Field("token") String token);

    /**
     * Sends one value under the key id, although the path and method name refer to a mobile.
     */
    @FormUrlEncoded
    @POST("checkMobile.php")
    Call<loginResponceModel> checkMobile(@Field("id") String id);

    /**
     * Takes no parameters. The response body must be a JSON array for the ArrayList conversion to
     * succeed; anything else fails in the converter and reaches the failure path of the Call.
     */
    @GET("GetGameData.php")
    Call<ArrayList<GameModel>> getGameData();

    @GET("getStarLineGameData.php")
    Call<ArrayList<StarlinegameModel>> getstarlinegamedata();

    /**
     * Keys the request on id, whereas getWithdrawHistory below keys on Mobile.
     */
    @FormUrlEncoded
    @POST("getWalletHistory.php")
    Call<ArrayList<getWalletHistoryModel>> getwallethistory(@Field("id") String id);

    @FormUrlEncoded
    @POST("GetWithdrawData.php")
    Call<ArrayList<WithdrawHistoryModel>>getWithdrawHistory(@Field("Mobile") String Mobile);

    /**
     * Like the five methods from getdiswarbetdata to getBetdata, this one posts the same id and
     * date keys and parses the same GetBetDataModel list, so these endpoints differ only in the
     * path they post to.
     */
    @FormUrlEncoded
    @POST("GetWinHistory.php")
    Call<ArrayList<GetBetDataModel>> getwinthistory(@Field("id") String id,@Field("date") String date);

    /**
     * Sixteen positional string fields, so argument order at the call site decides what each key
     * carries.
     */
    @FormUrlEncoded
    @POST("BetHistory.php")
    Call<bidHistoryModel> adddata(@Field("Name") String name,
                                  @Field("Mobile") String mobile,
                                  @Field("ClubName") String clubname,
                                  @Field("Panna") String panna,
                                  @Field("sis") String sis,
                                  @Field("BetAmount") String betAmount,
                                  @Field("BetDigit") String betDigit,
                                  @Field("pate") String pate,
                                  @Field("Time") String time,
                                  @Field("Panel") String panel,
                                  @Field("Single") String single,
                                  @Field("starid") String starid,
                                  @Field("disid") String disid,
                                  @Field("year") String year,
                                  @Field("month") String month,
                                  @Field("day") String day);

    /**
     * This and getwinno post a single id and read one loginResponceModel object.
     */
    @FormUrlEncoded
    @POST("getbetno.php")
    Call<loginResponceModel> getbetno(@Field("id") String id);

    @FormUrlEncoded
    @POST("getwinno.php")
    Call<loginResponceModel> getwinno(@Field("id") String id);

    @FormUrlEncoded
    @POST("getdiswarbetdata.php")
    Call<ArrayList<GetBetDataModel>> getdiswarbetdata(@Field("id") String id,
                                                      @Field("date") String date);

    @FormUrlEncoded
    @POST("getgaliwinhistory.php")
    Call<ArrayList<GetBetDataModel>> getgaliwinhistory(@Field("id") String id,
                                                       @Field("date") String date);

    @FormUrlEncoded
    @POST("getstarwinhistory.php")
    Call<ArrayList<GetBetDataModel>> getStarwinthistory(@Field("id") String id,
                                                        @Field("date") String date);

    @FormUrlEncoded
    @POST("getstarbidhistory.php")
    Call<ArrayList<GetBetDataModel>> getStarbetdata(@Field("id") String id,
                                                    @Field("date") String date);

    @FormUrlEncoded
    @POST("GetBetHistory.php")
    Call<ArrayList<GetBetDataModel>> getBetdata(@Field("id") String id,
                                                @Field("date") String date);

    /**
     * Sends the date whole under Date and also split into the lowercase keys year, month and day,
     * alongside the type string chosen by the caller.
     */
    @FormUrlEncoded
    @POST("AddDepositHistory.php")
    Call<DepositHistoryModel> addDepositHistory(@Field("Name") String name,
                                                @Field("Mobile") String mobile,
                                                @Field("Amount") String amount,
                                                @Field("Date") String date,
                                                @Field("Time") String time,
                                                @Field("type") String type,
                                                @Field("year") String year,
                                                @Field("month") String month,
                                                @Field("day") String day);




    /**
     * Uses the capitalized keys Year, Month and Day, unlike the lowercase ones in adddata and
     * addDepositHistory. Keys are sent exactly as written, so the two spellings are different
     * fields. The status value comes from the caller.
     */
    @FormUrlEncoded
    @POST("UploadWithdrawRequest.php")
    Call<WithDrawHistoryUpModel> UploadWithdrawRequest(@Field("Name") String name,
                                                   @Field("Mobile") String mobile,
                                                   @Field("Amount") String amount,
                                                   @Field("PayNo") String payNo,
                                                   @Field("Method") String method,
                                                   @Field("Date") String date,
                                                   @Field("Time") String time,
                                                   @Field("status") String status,
                                                   @Field("Year") String year,
                                                   @Field("Month") String month,
                                                   @Field("Day") String day);

    /**
     * Six bank fields keyed as written, including BranchAdrress; Java parameter names have no
     * effect on the keys.
     */
    @FormUrlEncoded
    @POST("addbanks.php")
    Call<bankModel> addbank(@Field("Mobile") String mobile,
                            @Field("HolderName") String holderName,
                            @Field("AccountNumber") String accountNumber,
                            @Field("IFSC") String ifsc,
                            @Field("BankName") String bankName,
                            @Field("BranchAdrress") String branchAdrerss);
    /**
     * Posts id together with a token string. tokenforotp below sends the same two keys plus date
     * to a different path.
     */
    @FormUrlEncoded
    @POST("updateToken.php")
    Call<loginResponceModel> updateToken(@Field("id") String id,
                                         @Field("token") String token);

    @FormUrlEncoded
    @POST("name.php")
    Call<loginResponceModel> getname(@Field("id") String id);

    /**
     * Keys on Mobile, whereas the neighbouring single-value lookups post id.
     */
    @FormUrlEncoded
    @POST("GetAmount.php")
    Call<loginResponceModel> getamount(@Field("Mobile") String mobile);

    @FormUrlEncoded
    @POST("whatsapp.php")
    Call<loginResponceModel> getwhatsapp(@Field("id") String id);
    /**
     * The only lookup here that sends a second key, where, alongside id.
     */
    @FormUrlEncoded
    @POST("getphonepay.php")
    Call<loginResponceModel> getphonepay(@Field("id") String id,
                                         @Field("where") String where);

    @FormUrlEncoded
    @POST("getName.php")
    Call<loginResponceModel> getpass(@Field("id") String id);

    @FormUrlEncoded
    @POST("tokenforotp.php")
    Call<loginResponceModel> tokenforotp(@Field("id") String id,
                                         @Field("token") String token,
                                         @Field("date") String date);
    @FormUrlEncoded
    @POST("cheackstatus.php")
    Call<loginResponceModel> status(@Field("id") String id);

    @FormUrlEncoded
    @POST("getwindata.php")
    Call<loginResponceModel> getwin(@Field("id") String id);

    @FormUrlEncoded
    @POST("pincode.php")
    Call<loginResponceModel> pincode(@Field("id") String id);

}

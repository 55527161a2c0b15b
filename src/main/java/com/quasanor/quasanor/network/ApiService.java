/*
 * Declares the app's REST endpoints as a Retrofit interface: each method maps one relative path
 * and HTTP verb to a typed response, and returns an unexecuted Call that callers run with execute
 * or enqueue. Requests come in three encodings. GET methods carry @Query and @Path values in the
 * URL, form-encoded POSTs carry @Field pairs, and multipart POSTs mix text RequestBody parts with
 * file parts. The endpoints cover accounts, videos and chat, contests, shopping, payment, dog
 * registration and pet listings. Several purchase flows are split into a pre-checkout request and
 * a post-checkout request that reports the gateway's payment ids and status.
 */
package com.quasanor.quasanor.network;

import com.quasanor.quasanor.auth.AccessToken;
import com.quasanor.quasanor.entities.AppInfo;
import com.quasanor.quasanor.entities.Breeds.BreedResponse;
import com.quasanor.quasanor.entities.BuyPet.BuyPet;
import com.quasanor.quasanor.entities.BuyPet.BuyPetCheckThread.BuyPetCheckThreadResponse;
import com.quasanor.quasanor.entities.BuyPet.FreeDogList.FreeDogResponse;
import com.quasanor.quasanor.entities.BuyPet.buyPetChat.BuyPetChatResponse;
import com.quasanor.quasanor.entities.BuyPet.buyPetsChatHome.BuyPetChatHomeResponse;
import com.quasanor.quasanor.entities.DogOnSale.DogOnSaleResponse;
import com.quasanor.quasanor.entities.DynamicPaymentGateway.DynamicGatewayResponse;
import com.quasanor.quasanor.entities.OnlineContest.RegisteredDogs.RegisteredDogsResponse;
import com.quasanor.quasanor.entities.OnlineContest.contestCategories.ContestsResponse;
import com.quasanor.quasanor.entities.OnlineContest.popularParticipants.PopularParticipantsResponse;
import com.quasanor.quasanor.entities.OnlineContest.winners.WinnersResponse;
import com.quasanor.quasanor.entities.Shopping.Products.ProductsNewResponse;
import com.quasanor.quasanor.entities.Shopping.ShoppingAddressResponse;
import com.quasanor.quasanor.entities.Shopping.cart.CartItemRemoveResponse;
import com.quasanor.quasanor.entities.Shopping.cart.CartResponse;
import com.quasanor.quasanor.entities.Shopping.categories.CategoriesResponse;
import com.quasanor.quasanor.entities.Shopping.combinations.CombinationsResponse;
import com.quasanor.quasanor.entities.Shopping.instamojoAccessToken.InstamojoAccessTokenResponse;
import com.quasanor.quasanor.entities.Shopping.myOrders.OrderResponse;
import com.quasanor.quasanor.entities.Shopping.preCheckout.PreCheckout;
import com.quasanor.quasanor.entities.SimpleResponse;
import com.quasanor.quasanor.entities.Slider.ProductsSliderResponse;
import com.quasanor.quasanor.entities.User;
import com.quasanor.quasanor.entities.advanceVideo.AdvanceVideoResponse;
import com.quasanor.quasanor.entities.calender.CalenderResponse;
import com.quasanor.quasanor.entities.channelinfo.ChannelInfoPostResponse;
import com.quasanor.quasanor.entities.chat.Message;
import com.quasanor.quasanor.entities.chat.messages.MessagesResponse;
import com.quasanor.quasanor.entities.faq.FaqQuesResponse;
import com.quasanor.quasanor.entities.fetchVideos.VideoResponse;
import com.quasanor.quasanor.entities.freeDogs.FreeDogsResponse;
import com.quasanor.quasanor.entities.news.NewsResponse;
import com.quasanor.quasanor.entities.saleChat.SaleChatMessageResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {

    @FormUrlEncoded
    @POST("login")
    Call<AccessToken> login(@Field("username") String email, @Field("password") String password);

    @FormUrlEncoded
    @POST("account/password/forgot")
    Call<SimpleResponse> forgotPassword(@Field("email") String email);

    /**
     * Sends both password and password_confirmation, so callers pass the value twice when it has
     * no separate confirmation. The country code travels apart from the mobile number.
     */
    @FormUrlEncoded
    @POST("register")
    Call<AccessToken> register(@Field("name") String name, @Field("email") String email,
                               @Field("country_code") String countryCode, @Field("mobile") String mobile,
                               @Field("password") String password, @Field("password_confirmation") String password_confirmation);

    /**
     * Pairs with sendOtp through the same mobile value; the otp field carries what the user typed.
     */
    @FormUrlEncoded
    @POST("verify-otp")
    Call<SimpleResponse> verifyOtp(@Field("mobile") String mobile, @Field("otp") String otp);

    @FormUrlEncoded
    @POST("send-otp")
    Call<SimpleResponse> sendOtp(@Field("mobile") String mobile);

    @GET("breeds/search")
    Call<BreedResponse> searchDogBreeds(@Query("q") String q);

    /**
     * Because page is a boxed Integer, passing null drops the page query entirely instead of
     * sending page=0.
     */
    @GET("breeds")
    Call<BreedResponse> fetchDogBreeds(@Query("page") Integer page);

    @GET("app/android/info")
    Call<AppInfo> getAppInfo();

    /**
     * Named text parts carry address and breeder_since. The unnamed MultipartBody.Part arguments
     * carry their own form names and file bodies. Each element of the two arrays becomes one more
     * part, and a null single part is skipped.
     */
    @Multipart
    @POST("breeders/create")
    Call<SimpleResponse> createBreederAccount(@Part("address") RequestBody addressReq, @Part("breeder_since") RequestBody breederSinceReq, @Part MultipartBody.Part photo, @Part MultipartBody.Part certificate, @Part MultipartBody.Part[] photos, @Part MultipartBody.Part[] certificates);

    @GET("account")
    Call<User> fetchAccount();

    /**
     * The three video listings share the same paging scheme, and the same null-page rule as
     * fetchDogBreeds applies.
     */
    @GET("videos")
    Call<VideoResponse> fetchAllVideos(@Query("page") Integer page);

    @GET("videos/live")
    Call<VideoResponse> fetchLiveVideos(@Query("page") Integer page);

    @GET("videos/non-live")
    Call<VideoResponse> fetchNonLiveVideos(@Query("page") Integer page);

    /**
     * The q value is URL-encoded into the query string; a null q sends the request with no q
     * parameter.
     */
    @GET("videos/search")
    Call<VideoResponse> searchVideos(@Query("q") String q);

    @GET("news")
    Call<NewsResponse> fetchNews();

    @GET("messages/podcast")
    Call<MessagesResponse> fetchPodCastMessage(@Query("page") Integer page);

    @GET("channel/info")
    Call<ChannelInfoPostResponse> fetchChannelInfo();

    /**
     * Sends the text body, broadcast flag and type as three text parts plus an optional file part.
     * A null file leaves only the text parts.
     */
    @Multipart
    @POST("messages/create")
    Call<Message> createMessage(@Part("body") RequestBody message, @Part("broadcast") RequestBody broadcast, @Part("type") RequestBody type, @Part MultipartBody.Part file);

    /**
     * Each array element is added as its own part named message_ids[], so three ids yield three
     * parts of that name. An empty array leaves the multipart body with no parts, which OkHttp
     * refuses to build.
     */
    @Multipart
    @POST("messages/delete")
    Call<SimpleResponse> deleteMessage(@Part("message_ids[]") RequestBody[] message_ids);

    @GET("messages")
    Call<MessagesResponse> fetchMessages(@Query("page") Integer page);

    @GET("videos/advance")
    Call<AdvanceVideoResponse> fetchAdvanceVideos();

    /**
     * The slug is URL-encoded into the path, so a slash inside it becomes %2F instead of a new
     * path segment. The primitive int page is always sent, while a null pinCode is omitted.
     */
    @GET("shopping/stock-via-brand/{slug}")
    Call<ProductsNewResponse> fetchAllBrandProducts(@Path("slug") String slug, @Query("pin_code") String pinCode, @Query("page") int page);

    /**
     * Uses a primitive int page, so a page number is always sent.
     */
    @GET("shopping/orders")
    Call<OrderResponse> fetchOrders(@Query("page") int page);

    /**
     * The year goes out as text; callers format it, for example "2024" for a year query.
     */
    @GET("events")
    Call<CalenderResponse> fetchCalenderResponse(@Query("year") String year);

    @GET("free-dogs")
    Call<FreeDogsResponse> fetchFreeDogs();

    @GET("online-contests")
    Call<ContestsResponse> fetchOnlineContests();

    /**
     * Pages through participants in all contests, while fetchParticipants narrows the list by
     * contest slug and has no paging.
     */
    @GET("online-contests/participants")
    Call<PopularParticipantsResponse> fetchAllParticipants(@Query("page") int page);

    @GET("online-contests/participants/{slug}")
    Call<PopularParticipantsResponse> fetchParticipants(@Path("slug") String slug);

    @GET("online-contests/winners/{slug}")
    Call<WinnersResponse> fetchAllWinners(@Path("slug") String slug);

    /**
     * Posts to the same path as likeButtonRequest but as multipart with repeated parts. Each array
     * is sent in element order, one part per element, and the method does not check that the two
     * arrays have matching lengths.
     */
    @Multipart
    @POST("online-contests/vote")
    Call<SimpleResponse> likeButtonRequests(@Part("participant_ids[]") RequestBody[] participant_ids, @Part("votes[]") RequestBody[] votes);

    /**
     * The Boolean vote is sent as the text true or false, and a null vote leaves the field out.
     * The argument names are plural even though each holds a single value.
     */
    @FormUrlEncoded
    @POST("online-contests/vote")
    Call<SimpleResponse> likeButtonRequest(@Field("participant_id") String participant_ids, @Field("vote") Boolean votes);

    /**
     * One contest id part is followed by one dog_registration_id[] part per array element and one
     * part per photo.
     */
    @Multipart
    @POST("online-contests/upload")
    Call<SimpleResponse> upload(@Part("contest_id") RequestBody contestId, @Part("dog_registration_id[]") RequestBody[] dogRegID, @Part MultipartBody.Part[] photos);

    @GET("online-contests/registered-dogs")
    Call<RegisteredDogsResponse> fetchRegisteredDogs();

    @GET("stock-categories")
    Call<CategoriesResponse> fetchPostByCategories();

    /**
     * Same query shape as fetchAllBrandProducts, but the slug selects a category path instead of a
     * brand.
     */
    @GET("stock-categories-via-bill/{slug}")
    Call<ProductsNewResponse> fetchProducts(@Path("slug") String slug, @Query("pin_code") String pinCode, @Query("page") int page);

    /**
     * Fetches the variations of one stock item for the given pin code; a null pinCode drops the
     * query.
     */
    @GET("stock/{slug}")
    Call<CombinationsResponse> fetchCombinations(@Path("slug") String slug,  @Query("pin_code") String pinCode);

    @GET("shopping-cart")
    Call<CartResponse> fetchCartItem();

    /**
     * Sends thirteen form fields, and any null among them is omitted. Its response type is the
     * gateway response, not SimpleResponse, so the caller gets payment-gateway data back from a
     * call request.
     */
    @FormUrlEncoded
    @POST("request-call")
    Call<DynamicGatewayResponse> requestACall(@Field("shipping_address") String shipping_address, @Field("mobile_for_call") String mobile_for_call,
                                              @Field("payment_type") String payment_type,  @Field("name") String name ,@Field("mobile") String mobile, @Field("alternate_mobile") String alternate_mobile,
                                              @Field("pin_code") String pin_code, @Field("address") String address, @Field("land_mark") String land_mark,
                                              @Field("city") String city,@Field("state") String state,
                                              @Field("address_type") String address_type, @Field("source") String source);

    /**
     * Every value, quantity included, is passed as a String, so callers convert numbers
     * themselves, for example a quantity of 2 as "2".
     */
    @FormUrlEncoded
    @POST("shopping-cart")
    Call<SimpleResponse> AddToCart(@Field("stock_id") String stock_id, @Field("stock_variation_id") String stock_variation_id,
                                    @Field("bill_item_id") String bill_item_id, @Field("quantity") String quantity);

    /**
     * Returns CartItemRemoveResponse instead of SimpleResponse, so the result carries more than a
     * status.
     */
    @FormUrlEncoded
    @POST("shopping-cart/remove")
    Call<CartItemRemoveResponse> RemoveFromCart(@Field("cart_id") String cart_id);

    /**
     * Unlike AddToCart, the quantity here is a primitive int and is always present in the form.
     */
    @FormUrlEncoded
    @POST("shopping-cart/update")
    Call<SimpleResponse> updateCartQuantity(@Field("cart_id") String cart_id, @Field("quantity") int quantity);

    /**
     * Sends the device token named firebase_token with the logout request, so the server can act
     * on that token.
     */
    @FormUrlEncoded
    @POST("new-logout")
    Call<SimpleResponse> logout(@Field("firebase_token") String firebase_token);

    /**
     * Amount and order id are both strings, so the caller decides the number format, for example
     * "499.00".
     */
    @FormUrlEncoded
    @POST("gateway/paytm/generate-checksum")
    Call<SimpleResponse> sendCheckSumReq(@Field("amount") String amount, @Field("order_id") String orderId);

    /**
     * Reports a finished payment with seven fields. The raw gateway reply goes in gateway_response
     * next to the status and the gateway transaction id.
     */
    @FormUrlEncoded
    @POST("shopping/post-checkout")
    Call<SimpleResponse> postCheckout(@Field("payment_id") String paymentId,
                                      @Field("pg_txn_id") String pg_txn_id,
                                      @Field("request_id") String request_id,
                                      @Field("payment_for") String payment_for,
                                      @Field("payment_type") String payment_type,
                                      @Field("status") String status,
                                      @Field("gateway_response") String gatewayResponse);

    /**
     * Opens a payment for a generic item named by payment_for and payment_for_id, with the amount
     * given as text.
     */
    @FormUrlEncoded
    @POST("pre-checkout")
    Call<SimpleResponse> preCheckout(@Field("payment_for") String payment_for,
                                     @Field("payment_type") String payment_type,
                                     @Field("payment_for_id") String payment_for_id,
                                     @Field("amount") String amount);

    /**
     * The shipping_address argument is sent under the key address_id. The typed PreCheckout reply
     * is what a later shopping post-checkout call builds on.
     */
    @FormUrlEncoded
    @POST("shopping/pre-checkout")
    Call<PreCheckout> preCheckoutResponse(@Field("address_id") String shipping_address,
                                          @Field("payment_type") String payment_type,
                                          @Field("order_from") String order_from);

    /**
     * A boxed Long id means a null value drops order_item_id from the form.
     */
    @FormUrlEncoded
    @POST("order-item/cancel")
    Call<SimpleResponse> cancelItem(@Field("order_item_id") Long order_item_id, @Field("remark") String remark);

    @FormUrlEncoded
    @POST("order-item/return")
    Call<SimpleResponse> returnItem(@Field("order_item_id") Long order_item_id, @Field("remark") String remark);

    /**
     * Retrofit adds the parts in parameter order, so text fields and unnamed file parts interleave
     * exactly as listed. The five unnamed MultipartBody.Part arguments carry their own form names.
     * A null RequestBody or file part is skipped, so optional images can be passed as null.
     */
    @Multipart
    @POST("dog-registration")
    Call<DynamicGatewayResponse> dogRegistration(
            @Part("name") RequestBody name,
            @Part("f_name") RequestBody fName,
            @Part("address") RequestBody address,
            @Part("email") RequestBody email,
            @Part("country") RequestBody country,
            @Part("mobile") RequestBody mobile,
            @Part("alternate_mobile") RequestBody altMobile,
            @Part("pin_code") RequestBody pinCode,
            @Part("state") RequestBody state,
            @Part("city") RequestBody city,
            @Part("aadhaar_card_number") RequestBody aadhaarNo,
            @Part("address_type") RequestBody addressType,
            @Part MultipartBody.Part aadhaarFront,
            @Part MultipartBody.Part aadhaarBack,
            @Part MultipartBody.Part motherImage,
            @Part("mother_breed") RequestBody motherBreed,
            @Part("mother_name") RequestBody motherName,
            @Part("mother_chip_no") RequestBody motherChipNo,
            @Part MultipartBody.Part motherDocument,
            @Part("father_breed") RequestBody fatherBreed,
            @Part("father_name") RequestBody fatherName,
            @Part("father_chip_no") RequestBody fatherChipNo,
            @Part MultipartBody.Part fatherImage,
            @Part MultipartBody.Part fatherDocument,
            @Part("dog_name") RequestBody dogName,
            @Part("dob") RequestBody dob,
            @Part("gender") RequestBody gender,
            @Part("color") RequestBody color,
            @Part("marking") RequestBody marking,
            @Part("nick_name") RequestBody nickName,
            @Part("acquired_date") RequestBody acquiredDate,
            @Part("acquired_from") RequestBody acquiredFrom,
            @Part("chip_no") RequestBody chipNo,
            @Part MultipartBody.Part dogImage,
            @Part("i_agree") RequestBody agree,
            @Part("source") RequestBody source
    );


    /**
     * Posts to the same path as postCheckout but with a different field set keyed by
     * order_collection_id and transaction_id. The fields a caller fills decide which variant the
     * server receives.
     */
    @FormUrlEncoded
    @POST("shopping/post-checkout")
    Call<SimpleResponse> shoppingPostCheckout(@Field("order_collection_id") String order_collection_id,
                                              @Field("payment_type") String payment_type,
                                              @Field("transaction_id") String transaction_id,
                                              @Field("pg_txn_id") String pg_txn_id,
                                              @Field("status") String status,
                                              @Field("gateway_response") String gateway_response);

    /**
     * The rating is a primitive int and is always sent; a null remark is omitted.
     */
    @FormUrlEncoded
    @POST("shopping/feedback")
    Call<SimpleResponse> shoppingFeedback(@Field("rating") int rating,
                                              @Field("remark") String remark);


    /**
     * Has no parameters; the token comes back in InstamojoAccessTokenResponse.
     */
    @GET("gateway/instamojo/generate-token?Acc")
    Call<InstamojoAccessTokenResponse> fetchInstamojoToken();

    /**
     * Reports a payment outcome for a call request, keyed by request_call_id, with the same status
     * and gateway_response pair as the other post-checkout calls.
     */
    @FormUrlEncoded
    @POST("request-call/post-checkout")
    Call<SimpleResponse> RequestCallInstamojo(@Field("request_call_id") String request_call_id,
                                              @Field("payment_id") String payment_id,
                                              @Field("payment_for") String payment_for,
                                              @Field("payment_type") String payment_type,
                                              @Field("status") String status,
                                              @Field("gateway_response") String gateway_response);

    /**
     * The argument named request_call_id is sent under the key registration_id.
     */
    @FormUrlEncoded
    @POST("dog-registration/post-checkout")
    Call<SimpleResponse> DogRegistrationInstamojo(@Field("registration_id") String request_call_id,
                                              @Field("payment_id") String payment_id,
                                              @Field("payment_for") String payment_for,
                                              @Field("payment_type") String payment_type,
                                              @Field("status") String status,
                                              @Field("gateway_response") String gateway_response);


    /**
     * Checks out with only an address and a payment type, with no transaction ids, so no gateway
     * round trip comes before it.
     */
    @FormUrlEncoded
    @POST("shopping/checkout")
    Call<SimpleResponse> PayOnDeliveryCheckout(@Field("address_id") String shipping_address,
                                               @Field("payment_type") String payment_type);

    /**
     * The coordinates are converted with String.valueOf, so a latitude of 12.5 is sent as "12.5".
     */
    @FormUrlEncoded
    @POST("update-location")
    Call<SimpleResponse> updateLocation(@Field("profile_id") String profileId, @Field("latitude") double latitude, @Field("longitude") double longitude);

    /**
     * The product search is scoped by pin code; a null q or pinCode drops that query parameter.
     */
    @GET("stock/search")
    Call<ProductsNewResponse> searchProducts(@Query("q") String q, @Query("pin_code") String pinCode);

    @GET("sliders")
    Call<ProductsSliderResponse> fetchSliderPictures(@Query("pin_code") String pinCode);

    /**
     * Any null text part, such as password, is left out, and a null image sends no photo part.
     * Callers can use this to update only some fields.
     */
    @Multipart
    @POST("account/update")
    Call<SimpleResponse> updateUserInfo(@Part("name") RequestBody name, @Part("email") RequestBody email,
                                         @Part("mobile") RequestBody mobile, @Part("country_code") RequestBody country_code,
                                        @Part("password") RequestBody password, @Part MultipartBody.Part image);
    @GET("address/fetch")
    Call<ShoppingAddressResponse> fetchShoppingAddress();

    /**
     * The is_default flag is an int that is always sent, for example 1 or 0.
     */
    @FormUrlEncoded
    @POST("address/create")
    Call<SimpleResponse> CreateAddress(@Field("name") String name, @Field("address") String address, @Field("land_mark") String land_mark, @Field("mobile") String mobile,
                                      @Field("alternate_mobile") String alternate_mobile, @Field("pin_code") String pin_code, @Field("city") String city,
                                      @Field("state") String state, @Field("address_type") String address_type, @Field("is_default") int is_default);

    /**
     * Takes the same fields as CreateAddress, with the address picked by the URL-encoded slug in
     * the path.
     */
    @FormUrlEncoded
    @POST("address/{slug}/edit")
    Call<SimpleResponse> EditShoppingAddress(@Path("slug") String slug,
                                            @Field("name") String name,
                                            @Field("address") String address, @Field("land_mark") String land_mark,
                                            @Field("mobile") String mobile,
                                            @Field("alternate_mobile") String alternate_mobile, @Field("pin_code") String pin_code, @Field("city") String city,
                                            @Field("state") String state, @Field("address_type") String address_type, @Field("is_default") int is_default);

    /**
     * A POST with no parameters except the path slug, so no form body is declared.
     */
    @POST("address/{slug}/delete")
    Call<SimpleResponse> RemoveAddress(@Path("slug") String slug);

    //breeder-dog-images
    @Multipart
    @POST("breeder-dog-sale/upload")
    Call<SimpleResponse> uploadDogSaleImages(@Part("name") RequestBody name, @Part("contact") RequestBody contact,
                                             @Part("address") RequestBody address, @Part("breed") RequestBody breed,
                                             @Part("price") RequestBody price,
                                             @Part MultipartBody.Part[] photos, @Part("age") RequestBody age);

    @GET("breeder-dog-sale")
    Call<DogOnSaleResponse> fetchMyDogSalePosts();

    /**
     * Deletes one sale post by slug, using the same pattern as RemoveAddress.
     */
    @POST("breeder-dog-sale/{slug}/delete")
    Call<SimpleResponse> deleteMyDogSalePosts(@Path("slug") String slug);

    /**
     * Like createMessage but without the broadcast part, and a null file sends text only.
     */
    @Multipart
    @POST("sale-message/create")
    Call<SimpleResponse> sendSaleChatMessage(@Part("body") RequestBody message,@Part("type") RequestBody type, @Part MultipartBody.Part file);

    @GET("sale-messages")
    Call<SaleChatMessageResponse> fetchSaleChatMessages(@Query("page") Integer page);

    /**
     * Posts to the same messages/delete path and part name as deleteMessage, so both methods send
     * identical requests for the same ids.
     */
    @Multipart
    @POST("messages/delete")
    Call<SimpleResponse> deleteSaleChatMessage(@Part("message_ids[]") RequestBody[] message_ids);

    /**
     * Replaces the stored firebase_token for the current account.
     */
    @FormUrlEncoded
    @POST("account/update/firebase-token")
    Call<SimpleResponse> updateFirebaseToken(@Field("firebase_token") String token);

    @GET("faqs")
    Call<FaqQuesResponse> fetchFaq();

    /**
     * The list uses a primitive int page and comes back as FreeDogResponse, the same type as
     * fetchMyAds and buyPetSearch.
     */
    @GET("buy-pets")
    Call<FreeDogResponse> fetchBuyPetList(@Query("page") int page);

    /**
     * Fetches one listing by slug and returns a single BuyPet, not a list.
     */
    @GET("buy-pets/{slug}")
    Call<BuyPet> fetchBuyPets(@Path("slug") String slug);

    /**
     * Six text parts describe the listing, and each photo in the array becomes its own part.
     */
    @Multipart
    @POST("buy-pets/create")
    Call<SimpleResponse> postUserAdd(@Part("title") RequestBody title,
                                     @Part("description") RequestBody description,
                                     @Part("breed") RequestBody breed,
                                     @Part("dob") RequestBody dob,
                                     @Part("address") RequestBody address,
                                     @Part("contact") RequestBody contact,
                                     @Part MultipartBody.Part[] photos);

    @GET("buy-pets/my-ads")
    Call<FreeDogResponse> fetchMyAds();

    @POST("buy-pets/{slug}/delete")
    Call<SimpleResponse> deleteUserAdd(@Path("slug") String slug);

    /**
     * Each id in removedIds is sent as a removed_images[] part, and new photos go as extra parts.
     * A listing edit can remove and add images in one request.
     */
    @Multipart
    @POST("buy-pets/{slug}/edit")
    Call<SimpleResponse> editUserAdd(@Path("slug") String slug,
                                     @Part("title") RequestBody title,
                                     @Part("description") RequestBody description,
                                     @Part("breed") RequestBody breed,
                                     @Part("dob") RequestBody dob,
                                     @Part("address") RequestBody address,
                                     @Part("contact") RequestBody contact,
                                     @Part("removed_images[]") RequestBody[] removedIds,
                                     @Part MultipartBody.Part[] photos);

    /**
     * Files a report against one listing with a reason and optional extra_info; a null extra_info
     * is omitted.
     */
    @FormUrlEncoded
    @POST("buy-pets/report")
    Call<SimpleResponse> reportAdd(@Field("buy_pet_id") String buy_pet_id, @Field("reason") String reason,
                                   @Field("profile_id") String profile_id, @Field("extra_info") String extra_info);

    /**
     * Combines a path slug with a boxed page, so a null page fetches without the page query.
     */
    @GET("buy-pets/message/{slug}")
    Call<BuyPetChatResponse> fetchBuyPetChat(@Path("slug") String slug, @Query("page") Integer page);

    @GET("buy-pets/message")
    Call<BuyPetChatHomeResponse> fetchBuyPetLatestMsg();

    @POST("buy-pets/chat/delete/{slug}")
    Call<SimpleResponse> buyPetsDeleteChat(@Path("slug") String slug);

    /**
     * Sends sender, receiver, pet, thread and type ids as text parts together with the message
     * body and mid. A null file leaves only those parts.
     */
    @Multipart
    @POST("buy-pets/message/create")
    Call<SimpleResponse> buyPetsSendMessage(@Part("sender_id") RequestBody sender_id,
                                            @Part("body") RequestBody message,
                                            @Part("receiver_id") RequestBody receiver_id,
                                            @Part("pet_id") RequestBody pet_id,
                                            @Part("thread_id") RequestBody thread_id,
                                            @Part("type") RequestBody type,
                                            @Part("mid") RequestBody mid,
                                            @Part MultipartBody.Part file);

    @Multipart
    @POST("buy-pets/messages/delete")
    Call<SimpleResponse> buyPetDeleteMsg(@Part("message_ids[]") RequestBody[] message_ids);

    /**
     * Sends pet, sender and receiver ids, and the reply is a BuyPetCheckThreadResponse, not a
     * plain status.
     */
    @FormUrlEncoded
    @POST("buy-pets/check/thread")
    Call<BuyPetCheckThreadResponse> buyPetsCheckThread(@Field("pet_id") String pet_id,
                                                       @Field("sender_id") String sender_id,
                                                        @Field("receiver_id") String receiver_id);

    @GET("buy-pets/search")
    Call<FreeDogResponse> buyPetSearch(@Query("q") String q);

    /**
     * Marks the messages for the slug as read with a bodiless POST.
     */
    @POST("buy-pets/{slug}/mark-read")
    Call<SimpleResponse> markRead(@Path("slug") String slug);

    /**
     * Both values travel as query parameters on a POST, and the boolean is written as true or
     * false, for example cart_empty=true.
     */
    @POST("check/pin_code")
    Call<SimpleResponse> checkPinCode(@Query("pin_code") String q, @Query("cart_empty") boolean cart_empty);
}

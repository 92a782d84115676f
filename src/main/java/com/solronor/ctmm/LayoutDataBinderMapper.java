/*
 * Turns an inflated layout into its generated binding object in two stages. A static table first
 * converts the layout resource id into a small local id, and that local id then picks one of two
 * switch methods that build the binding. getDataBinder is the entry point: it rejects a known
 * layout whose root view has no tag, splits local ids into blocks of 50, and hands off to the
 * matching method. There the tag must equal the layout's expected string, or an
 * IllegalArgumentException is thrown. Layouts missing from the table return null, and
 * collectDependencies hands the framework two further mappers to consult. The table is filled once
 * when the class loads and is only read afterwards.
 */
package com.solronor.ctmm;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.solronor.ctmm.databinding.ActivityProdDeatilsBinding;
import com.solronor.ctmm.databinding.ActivityProductBinding;
import com.solronor.ctmm.databinding.ActivityProductListBinding;
import com.solronor.ctmm.databinding.BodyScoreBinding;
import com.solronor.ctmm.databinding.ScanBinding;
import com.solronor.ctmm.databinding.DressBinding;
import com.solronor.ctmm.databinding.RecyclerEmptyBinding;
import com.solronor.ctmm.databinding.FansBinding;
import com.solronor.ctmm.databinding.ReportDetailBinding;
import com.solronor.ctmm.databinding.UserInfoBindingImpl;
import com.solronor.ctmm.databinding.ChangeUserBinding;
import com.solronor.ctmm.databinding.ShoeAnalysisBinding;
import com.solronor.ctmm.databinding.LoginBinding;
import com.solronor.ctmm.databinding.CitySelectBinding;
import com.solronor.ctmm.databinding.WorkMethodBinding;
import com.solronor.ctmm.databinding.UserInfoBinding2;
import com.solronor.ctmm.databinding.ListActivityBinding;
import com.solronor.ctmm.databinding.CameraGuideBinding;
import com.solronor.ctmm.databinding.LoginBinding2;
import com.solronor.ctmm.databinding.MainBinding;
import com.solronor.ctmm.databinding.MusicBinding;
import com.solronor.ctmm.databinding.MemberScanBinding;
import com.solronor.ctmm.databinding.AnalysisPageBinding;
import com.solronor.ctmm.databinding.MealProductBinding;
import com.solronor.ctmm.databinding.UserSettingsBinding;
import com.solronor.ctmm.databinding.ChatProductBindingImpl;
import com.solronor.ctmm.databinding.DeviceListBindingImpl;
import com.solronor.ctmm.databinding.AddressEditBindingImpl;
import com.solronor.ctmm.databinding.MealListBindingImpl;
import com.solronor.ctmm.databinding.QrCodeBindingImpl;
import com.solronor.ctmm.databinding.ProductDetailsBinding;
import com.solronor.ctmm.databinding.MemberCodeBinding;
import com.solronor.ctmm.databinding.RankListBinding;
import com.solronor.ctmm.databinding.LoginBinding3;
import com.solronor.ctmm.databinding.NameMeasureBinding;
import com.solronor.ctmm.databinding.SearchUserBinding;
import com.solronor.ctmm.databinding.AddFriendBinding;
import com.solronor.ctmm.databinding.ListDialogWithCloseBinding;
import com.solronor.ctmm.databinding.RecordListFragmentBinding;
import com.solronor.ctmm.databinding.ProfileBinding;
import com.solronor.ctmm.databinding.GifDialogFullBinding;
import com.solronor.ctmm.databinding.ShareWebViewBinding;
import com.solronor.ctmm.databinding.QrCodeBindingImpl2;
import com.solronor.ctmm.databinding.MessageBindingImpl;
import com.solronor.ctmm.databinding.VideoGifBindingImpl;
import com.solronor.ctmm.databinding.WebViewBindingImpl;
import com.solronor.ctmm.databinding.RankBindingImpl;
import com.solronor.ctmm.databinding.DocListBindingImpl;
import com.solronor.ctmm.databinding.UserInfoBinding3;
import com.solronor.ctmm.databinding.MusicListBinding;
import com.solronor.ctmm.databinding.MemberCenterBinding;
import com.solronor.ctmm.databinding.WebShareBinding;
import com.solronor.ctmm.databinding.SplashAdBinding;
import com.solronor.ctmm.databinding.VideoPlayerSkipBinding;
import com.solronor.ctmm.databinding.ListItemBinding2;
import com.solronor.ctmm.databinding.BannerLayoutBinding;
import com.solronor.ctmm.databinding.WebPageBinding2;
import com.solronor.ctmm.databinding.TabLayoutPagerBinding;
import com.solronor.ctmm.databinding.SearchProductBinding;
import com.solronor.ctmm.databinding.ShopCartLayoutBinding;
import com.solronor.ctmm.databinding.ContactListLayoutBinding;
import com.solronor.ctmm.databinding.FriendListBinding;
import com.solronor.ctmm.databinding.GridViewBinding;
import com.solronor.ctmm.databinding.WebViewBinding4;
import com.solronor.ctmm.databinding.FabricSettingsBinding;
import com.solronor.ctmm.databinding.AdapterBinding;
import com.solronor.ctmm.databinding.ViewPagerBinding;
import com.solronor.ctmm.databinding.DeviceItemBinding;
import com.solronor.ctmm.databinding.ChestHistoryItemBindingImpl;
import com.solronor.ctmm.databinding.DeviceBindingImpl;
import com.solronor.ctmm.databinding.FansItemBindingImpl;
import com.solronor.ctmm.databinding.HistoryItemBinding2;
import com.solronor.ctmm.databinding.RelationItemBinding;
import com.solronor.ctmm.databinding.LoginBinding4;
import com.solronor.ctmm.databinding.TopListBinding;
import com.solronor.ctmm.databinding.FrameBinding;
import com.solronor.ctmm.databinding.BreastResultBinding;
import com.solronor.ctmm.databinding.ProfileHeaderBindingImpl;
import com.solronor.ctmm.databinding.EditProfileBindingImpl;
import com.solronor.ctmm.databinding.ProductAnalysisBinding;
import com.solronor.ctmm.databinding.SelectProductBinding;
import com.solronor.ctmm.databinding.FragmentAddressBindingImpl;
import com.solronor.ctmm.databinding.FragmentUserDataBindingImpl;
import com.solronor.ctmm.databinding.ListRefreshBindingImpl;
import com.solronor.ctmm.databinding.ConfirmDialogBinding;
import com.galvovan.mvpvmlib.DataBinderMapperImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Each override either builds a binding for one of the table's layouts, throws for a known layout
 * whose view tag is absent or wrong, or answers null or 0 for anything it does not own.
 */
public class LayoutDataBinderMapper extends DataBinderMapper {
    /**
     * Maps R.layout ids to local ids 1 to 85. The initial capacity matches the 82 entries, and
     * more still fit because SparseIntArray grows. Each local id must be unique and must not be 0.
     * It must also have a case in the binder method its group selects.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(82);

    static {
        // Keys are the generated R.layout constants and values are the local ids that the switch
        // cases use. SparseIntArray.get answers 0 for a key that was never put, which is why 0 can
        // never serve as a local id: getDataBinder reads 0 as "not in this table". Putting the
        // same layout twice keeps only the later value. Two layouts sharing one value would reach
        // the same case, and the tag check there would throw for one of them.
        layoutIds.put(R.layout.activity_act_list, 1);
        layoutIds.put(R.layout.activity_address_list, 2);
        layoutIds.put(R.layout.activity_authdata, 3);
        layoutIds.put(R.layout.activity_bind_phone, 4);
        layoutIds.put(R.layout.activity_brand_sale, 5);
        layoutIds.put(R.layout.activity_camera_video, 6);
        layoutIds.put(R.layout.activity_chest_details, 7);
        layoutIds.put(R.layout.activity_chest_history_data, 8);
        layoutIds.put(R.layout.activity_chest_history_list, 9);
        layoutIds.put(R.layout.activity_chest_match_result, 10);
        layoutIds.put(R.layout.activity_chest_order_list, 11);
        layoutIds.put(R.layout.activity_confirm_order, 12);
        layoutIds.put(R.layout.activity_data, 13);
        layoutIds.put(R.layout.activity_data_details, 14);
        layoutIds.put(R.layout.activity_device, 15);
        layoutIds.put(R.layout.activity_dress_image, 16);
        layoutIds.put(R.layout.activity_dress_image_list, 17);
        layoutIds.put(R.layout.activity_fans_list, 18);
        layoutIds.put(R.layout.activity_foot_details, 19);
        layoutIds.put(R.layout.activity_foot_history, 20);
        layoutIds.put(R.layout.activity_foot_main, 21);
        layoutIds.put(R.layout.activity_foot_match_result, 22);
        layoutIds.put(R.layout.activity_forgetpwd, 23);
        layoutIds.put(R.layout.activity_friend_list, 24);
        layoutIds.put(R.layout.activity_help, 25);
        layoutIds.put(R.layout.activity_history_data, 26);
        layoutIds.put(R.layout.activity_introduce, 27);
        layoutIds.put(R.layout.activity_login, 28);
        layoutIds.put(R.layout.activity_main, 29);
        layoutIds.put(R.layout.activity_mall, 30);
        layoutIds.put(R.layout.activity_match, 31);
        layoutIds.put(R.layout.activity_match_result, 32);
        layoutIds.put(R.layout.activity_meal_details, 33);
        layoutIds.put(R.layout.activity_measure, 34);
        layoutIds.put(R.layout.activity_message, 35);
        layoutIds.put(R.layout.activity_my_devices, 36);
        layoutIds.put(R.layout.activity_new_address, 37);
        layoutIds.put(R.layout.activity_order_list, 38);
        layoutIds.put(R.layout.activity_preview_qr_code, 39);
        layoutIds.put(R.layout.activity_prod_details, 40);
        layoutIds.put(R.layout.activity_qr_code, 41);
        layoutIds.put(R.layout.activity_rank, 42);
        layoutIds.put(R.layout.activity_register, 43);
        layoutIds.put(R.layout.activity_remeasure, 44);
        layoutIds.put(R.layout.activity_search, 45);
        layoutIds.put(R.layout.activity_search_friend, 46);
        layoutIds.put(R.layout.activity_select_friend, 47);
        layoutIds.put(R.layout.activity_service_orders, 48);
        layoutIds.put(R.layout.activity_settings, 49);
        layoutIds.put(R.layout.activity_shake, 50);
        layoutIds.put(R.layout.activity_share, 51);
        layoutIds.put(R.layout.activity_share_code, 52);
        layoutIds.put(R.layout.activity_share_moment, 53);
        layoutIds.put(R.layout.activity_shoes_list, 54);
        layoutIds.put(R.layout.activity_shopwebview, 55);
        layoutIds.put(R.layout.activity_stranger, 56);
        layoutIds.put(R.layout.activity_strategy, 57);
        layoutIds.put(R.layout.activity_sub_list, 58);
        layoutIds.put(R.layout.activity_underwear, 59);
        layoutIds.put(R.layout.activity_user_center, 60);
        layoutIds.put(R.layout.activity_web, 61);
        layoutIds.put(R.layout.activity_welcome, 62);
        layoutIds.put(R.layout.activity_welcome_video, 63);
        layoutIds.put(R.layout.bga_adapter_item_databinding_dummy, 64);
        // The fragment and item layouts continue the same numbering as the activity layouts. Which
        // binder method handles a layout depends only on the number it is given here, not on what
        // kind of layout it is.
        layoutIds.put(R.layout.fragment_banner, 65);
        layoutIds.put(R.layout.fragment_deatils, 66);
        layoutIds.put(R.layout.fragment_friend_main, 67);
        layoutIds.put(R.layout.fragment_home, 68);
        layoutIds.put(R.layout.fragment_mall, 69);
        layoutIds.put(R.layout.fragment_message, 70);
        layoutIds.put(R.layout.fragment_message_list, 71);
        layoutIds.put(R.layout.fragment_prod, 72);
        layoutIds.put(R.layout.fragment_shop, 73);
        layoutIds.put(R.layout.fragment_spec, 74);
        layoutIds.put(R.layout.fragment_video, 75);
        layoutIds.put(R.layout.guide_layout, 76);
        // The item_list_ entries, ids 77 to 82, fall into the second block and go through the same
        // tag check as every other layout, so each of those views needs its own tag too.
        layoutIds.put(R.layout.item_list_bluetooth, 77);
        layoutIds.put(R.layout.item_list_chest_history, 78);
        layoutIds.put(R.layout.item_list_device, 79);
        layoutIds.put(R.layout.item_list_fans, 80);
        layoutIds.put(R.layout.item_list_history, 81);
        layoutIds.put(R.layout.item_list_withdraw, 82);
        // The last three entries take ids 83 to 85 after the rest, whatever their place by name.
        // The id, not the position in the list, decides the handler: (83 - 1) / 50 = 1 sends
        // activity_product to bindSecondLayouts. A new layout would take 86 and needs a matching
        // case in that same method.
        layoutIds.put(R.layout.activity_product, 83);
        layoutIds.put(R.layout.activity_product_list, 84);
        layoutIds.put(R.layout.activity_prod_deatils, 85);
    }

    /**
     * Builds the binding for local ids 1 to 50. Each case compares the root view's tag with the
     * one string its layout is expected to carry, and only an exact match constructs the binding.
     * Any other tag throws IllegalArgumentException with the layout name and the tag received. The
     * component and view are passed to the binding constructor as they arrive.
     */
    private final ViewDataBinding bindFirstLayouts(DataBindingComponent bindingComponent, View view, int localId, Object tag) {
        switch (localId) {
            // Case 1 shows the pattern every case repeats. The tag literal, the binding class and
            // the layout name in the message all belong to the layout mapped to this id. Changing
            // one layout therefore means editing its put in the static table and all three parts
            // of its case together.
            case 1:
                // equals is called on the literal, so a tag of another type, such as an Integer,
                // compares false and falls through to the throw. The tag is never null here,
                // because getDataBinder, the method's only caller, has already rejected a null
                // tag.
                if ("layout/activity_act_list_0".equals(tag)) {
                    return new ListActivityBinding(bindingComponent, view);
                }
                // Throwing here, rather than returning null, keeps apart two different situations.
                // A known layout with the wrong tag, such as "layout/activity_login_0" arriving
                // for id 1, throws. A layout this mapper does not own is answered with null by
                // getDataBinder.
                throw new IllegalArgumentException("The tag for activity_act_list is invalid. Received: " + tag);
            case 2:
                if ("layout/activity_address_list_0".equals(tag)) {
                    return new ListRefreshBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_address_list is invalid. Received: " + tag);
            case 3:
                if ("layout/activity_authdata_0".equals(tag)) {
                    return new ConfirmDialogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_authdata is invalid. Received: " + tag);
            case 4:
                if ("layout/activity_bind_phone_0".equals(tag)) {
                    return new LoginBinding4(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
            case 5:
                if ("layout/activity_brand_sale_0".equals(tag)) {
                    return new TopListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_brand_sale is invalid. Received: " + tag);
            case 6:
                if ("layout/activity_camera_video_0".equals(tag)) {
                    return new FrameBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_camera_video is invalid. Received: " + tag);
            case 7:
                if ("layout/activity_chest_details_0".equals(tag)) {
                    return new BreastResultBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_chest_details is invalid. Received: " + tag);
            case 8:
                if ("layout/activity_chest_history_data_0".equals(tag)) {
                    return new ProfileHeaderBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_chest_history_data is invalid. Received: " + tag);
            case 9:
                if ("layout/activity_chest_history_list_0".equals(tag)) {
                    return new EditProfileBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_chest_history_list is invalid. Received: " + tag);
            case 10:
                if ("layout/activity_chest_match_result_0".equals(tag)) {
                    return new ProductAnalysisBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_chest_match_result is invalid. Received: " + tag);
            case 11:
                if ("layout/activity_chest_order_list_0".equals(tag)) {
                    return new SelectProductBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_chest_order_list is invalid. Received: " + tag);
            case 12:
                if ("layout/activity_confirm_order_0".equals(tag)) {
                    return new FragmentAddressBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_confirm_order is invalid. Received: " + tag);
            case 13:
                if ("layout/activity_data_0".equals(tag)) {
                    return new FragmentUserDataBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_data is invalid. Received: " + tag);
            case 14:
                if ("layout/activity_data_details_0".equals(tag)) {
                    return new BodyScoreBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_data_details is invalid. Received: " + tag);
            case 15:
                if ("layout/activity_device_0".equals(tag)) {
                    return new ScanBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_device is invalid. Received: " + tag);
            case 16:
                if ("layout/activity_dress_image_0".equals(tag)) {
                    return new DressBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_dress_image is invalid. Received: " + tag);
            case 17:
                if ("layout/activity_dress_image_list_0".equals(tag)) {
                    return new RecyclerEmptyBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_dress_image_list is invalid. Received: " + tag);
            case 18:
                if ("layout/activity_fans_list_0".equals(tag)) {
                    return new FansBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_fans_list is invalid. Received: " + tag);
            case 19:
                if ("layout/activity_foot_details_0".equals(tag)) {
                    return new ReportDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_foot_details is invalid. Received: " + tag);
            case 20:
                if ("layout/activity_foot_history_0".equals(tag)) {
                    return new UserInfoBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_foot_history is invalid. Received: " + tag);
            case 21:
                if ("layout/activity_foot_main_0".equals(tag)) {
                    return new ChangeUserBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_foot_main is invalid. Received: " + tag);
            case 22:
                if ("layout/activity_foot_match_result_0".equals(tag)) {
                    return new ShoeAnalysisBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_foot_match_result is invalid. Received: " + tag);
            case 23:
                if ("layout/activity_forgetpwd_0".equals(tag)) {
                    return new LoginBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_forgetpwd is invalid. Received: " + tag);
            case 24:
                if ("layout/activity_friend_list_0".equals(tag)) {
                    return new CitySelectBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_friend_list is invalid. Received: " + tag);
            case 25:
                if ("layout/activity_help_0".equals(tag)) {
                    return new WorkMethodBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_help is invalid. Received: " + tag);
            case 26:
                if ("layout/activity_history_data_0".equals(tag)) {
                    return new UserInfoBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_history_data is invalid. Received: " + tag);
            case 27:
                if ("layout/activity_introduce_0".equals(tag)) {
                    return new CameraGuideBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_introduce is invalid. Received: " + tag);
            case 28:
                if ("layout/activity_login_0".equals(tag)) {
                    return new LoginBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
            case 29:
                if ("layout/activity_main_0".equals(tag)) {
                    return new MainBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            case 30:
                if ("layout/activity_mall_0".equals(tag)) {
                    return new MusicBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_mall is invalid. Received: " + tag);
            case 31:
                if ("layout/activity_match_0".equals(tag)) {
                    return new MemberScanBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_match is invalid. Received: " + tag);
            case 32:
                if ("layout/activity_match_result_0".equals(tag)) {
                    return new AnalysisPageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_match_result is invalid. Received: " + tag);
            case 33:
                if ("layout/activity_meal_details_0".equals(tag)) {
                    return new MealProductBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_meal_details is invalid. Received: " + tag);
            case 34:
                if ("layout/activity_measure_0".equals(tag)) {
                    return new UserSettingsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_measure is invalid. Received: " + tag);
            case 35:
                if ("layout/activity_message_0".equals(tag)) {
                    return new ChatProductBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
            case 36:
                if ("layout/activity_my_devices_0".equals(tag)) {
                    return new DeviceListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_my_devices is invalid. Received: " + tag);
            case 37:
                if ("layout/activity_new_address_0".equals(tag)) {
                    return new AddressEditBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_new_address is invalid. Received: " + tag);
            case 38:
                if ("layout/activity_order_list_0".equals(tag)) {
                    return new MealListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_order_list is invalid. Received: " + tag);
            case 39:
                if ("layout/activity_preview_qr_code_0".equals(tag)) {
                    return new QrCodeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_preview_qr_code is invalid. Received: " + tag);
            case 40:
                if ("layout/activity_prod_details_0".equals(tag)) {
                    return new ProductDetailsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_prod_details is invalid. Received: " + tag);
            case 41:
                if ("layout/activity_qr_code_0".equals(tag)) {
                    return new MemberCodeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_qr_code is invalid. Received: " + tag);
            case 42:
                if ("layout/activity_rank_0".equals(tag)) {
                    return new RankListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_rank is invalid. Received: " + tag);
            case 43:
                if ("layout/activity_register_0".equals(tag)) {
                    return new LoginBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
            case 44:
                if ("layout/activity_remeasure_0".equals(tag)) {
                    return new NameMeasureBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_remeasure is invalid. Received: " + tag);
            case 45:
                if ("layout/activity_search_0".equals(tag)) {
                    return new SearchUserBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
            case 46:
                if ("layout/activity_search_friend_0".equals(tag)) {
                    return new AddFriendBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_search_friend is invalid. Received: " + tag);
            case 47:
                if ("layout/activity_select_friend_0".equals(tag)) {
                    return new ListDialogWithCloseBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_select_friend is invalid. Received: " + tag);
            case 48:
                if ("layout/activity_service_orders_0".equals(tag)) {
                    return new RecordListFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_service_orders is invalid. Received: " + tag);
            case 49:
                if ("layout/activity_settings_0".equals(tag)) {
                    return new ProfileBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
            case 50:
                if ("layout/activity_shake_0".equals(tag)) {
                    return new GifDialogFullBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_shake is invalid. Received: " + tag);
            // getDataBinder only sends ids 1 to 50 here, and each of those has a case, so this
            // branch is reached only by a direct call with some other id, which gets null.
            default:
                return null;
        }
    }

    /**
     * Builds the binding for local ids 51 to 85, under the same tag rules as bindFirstLayouts.
     */
    private final ViewDataBinding bindSecondLayouts(DataBindingComponent bindingComponent, View view, int localId, Object tag) {
        // Ids reaching this switch from getDataBinder lie between 51 and 100, since for them
        // (localId - 1) / 50 = 1; for example (85 - 1) / 50 = 1.
        switch (localId) {
            // 51 is the smallest id for which (51 - 1) / 50 = 1. Id 50 gives 49 / 50 = 0 and stays
            // with bindFirstLayouts, so the boundary between the two methods sits exactly here.
            case 51:
                if ("layout/activity_share_0".equals(tag)) {
                    return new ShareWebViewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
            case 52:
                if ("layout/activity_share_code_0".equals(tag)) {
                    return new QrCodeBindingImpl2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_share_code is invalid. Received: " + tag);
            case 53:
                if ("layout/activity_share_moment_0".equals(tag)) {
                    return new MessageBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_share_moment is invalid. Received: " + tag);
            case 54:
                if ("layout/activity_shoes_list_0".equals(tag)) {
                    return new VideoGifBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_shoes_list is invalid. Received: " + tag);
            case 55:
                if ("layout/activity_shopwebview_0".equals(tag)) {
                    return new WebViewBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_shopwebview is invalid. Received: " + tag);
            case 56:
                if ("layout/activity_stranger_0".equals(tag)) {
                    return new RankBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_stranger is invalid. Received: " + tag);
            case 57:
                if ("layout/activity_strategy_0".equals(tag)) {
                    return new DocListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_strategy is invalid. Received: " + tag);
            case 58:
                if ("layout/activity_sub_list_0".equals(tag)) {
                    return new UserInfoBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_sub_list is invalid. Received: " + tag);
            case 59:
                if ("layout/activity_underwear_0".equals(tag)) {
                    return new MusicListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_underwear is invalid. Received: " + tag);
            case 60:
                if ("layout/activity_user_center_0".equals(tag)) {
                    return new MemberCenterBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_user_center is invalid. Received: " + tag);
            case 61:
                if ("layout/activity_web_0".equals(tag)) {
                    return new WebShareBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
            case 62:
                if ("layout/activity_welcome_0".equals(tag)) {
                    return new SplashAdBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
            case 63:
                if ("layout/activity_welcome_video_0".equals(tag)) {
                    return new VideoPlayerSkipBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_welcome_video is invalid. Received: " + tag);
            case 64:
                if ("layout/bga_adapter_item_databinding_dummy_0".equals(tag)) {
                    return new ListItemBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for bga_adapter_item_databinding_dummy is invalid. Received: " + tag);
            case 65:
                if ("layout/fragment_banner_0".equals(tag)) {
                    return new BannerLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_banner is invalid. Received: " + tag);
            case 66:
                if ("layout/fragment_deatils_0".equals(tag)) {
                    return new WebPageBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_deatils is invalid. Received: " + tag);
            case 67:
                if ("layout/fragment_friend_main_0".equals(tag)) {
                    return new TabLayoutPagerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_friend_main is invalid. Received: " + tag);
            case 68:
                if ("layout/fragment_home_0".equals(tag)) {
                    return new SearchProductBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
            case 69:
                if ("layout/fragment_mall_0".equals(tag)) {
                    return new ShopCartLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_mall is invalid. Received: " + tag);
            case 70:
                if ("layout/fragment_message_0".equals(tag)) {
                    return new ContactListLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
            case 71:
                if ("layout/fragment_message_list_0".equals(tag)) {
                    return new FriendListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_message_list is invalid. Received: " + tag);
            case 72:
                if ("layout/fragment_prod_0".equals(tag)) {
                    return new GridViewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_prod is invalid. Received: " + tag);
            case 73:
                if ("layout/fragment_shop_0".equals(tag)) {
                    return new WebViewBinding4(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_shop is invalid. Received: " + tag);
            case 74:
                if ("layout/fragment_spec_0".equals(tag)) {
                    return new FabricSettingsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_spec is invalid. Received: " + tag);
            case 75:
                if ("layout/fragment_video_0".equals(tag)) {
                    return new AdapterBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_video is invalid. Received: " + tag);
            case 76:
                if ("layout/guide_layout_0".equals(tag)) {
                    return new ViewPagerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for guide_layout is invalid. Received: " + tag);
            case 77:
                if ("layout/item_list_bluetooth_0".equals(tag)) {
                    return new DeviceItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_list_bluetooth is invalid. Received: " + tag);
            case 78:
                if ("layout/item_list_chest_history_0".equals(tag)) {
                    return new ChestHistoryItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_list_chest_history is invalid. Received: " + tag);
            case 79:
                if ("layout/item_list_device_0".equals(tag)) {
                    return new DeviceBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_list_device is invalid. Received: " + tag);
            case 80:
                if ("layout/item_list_fans_0".equals(tag)) {
                    return new FansItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_list_fans is invalid. Received: " + tag);
            case 81:
                if ("layout/item_list_history_0".equals(tag)) {
                    return new HistoryItemBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_list_history is invalid. Received: " + tag);
            case 82:
                if ("layout/item_list_withdraw_0".equals(tag)) {
                    return new RelationItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_list_withdraw is invalid. Received: " + tag);
            // These three cases pair with the three entries at the end of the static table. Their
            // ids and tag strings must stay in step with those puts, or the lookup lands on a case
            // whose tag check throws.
            case 83:
                if ("layout/activity_product_0".equals(tag)) {
                    return new ActivityProductBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_product is invalid. Received: " + tag);
            case 84:
                if ("layout/activity_product_list_0".equals(tag)) {
                    return new ActivityProductListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_product_list is invalid. Received: " + tag);
            case 85:
                if ("layout/activity_prod_deatils_0".equals(tag)) {
                    return new ActivityProdDeatilsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_prod_deatils is invalid. Received: " + tag);
            // Ids 86 to 100 would land here and get null until a case is added for them.
            default:
                // Ids of 101 or more never arrive here, because getDataBinder handles a group of 2
                // or more in its own default and returns null there.
                return null;
        }
    }

    /**
     * The framework calls this with an inflated root view and its layout resource id. It maps the
     * resource id to a local id, checks the view's tag, picks the binder method by block of 50 and
     * returns that method's binding, or null when the layout is not in the table. Example:
     * R.layout.activity_main maps to 29, and (29 - 1) / 50 = 0, so bindFirstLayouts runs case 29
     * and builds MainBinding if the tag is "layout/activity_main_0".
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A layout id missing from the table gives 0, SparseIntArray's default, which the check
        // below turns into null. Every stored value lies between 1 and 85, so a negative id cannot
        // occur.
        int localId = layoutIds.get(layoutId);
        if (localId > 0) {
            // The tag is read once and passed down, so every case compares the same object that
            // the null check below examined.
            Object tag = view.getTag();
            // A known layout whose root view has no tag counts as an error, not a miss. It throws
            // a RuntimeException before either binder method runs, while an unknown layout with no
            // tag still just returns null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Local ids are split into groups of 50 per binder method
            switch ((localId - 1) / 50) {
                // Ids 1 to 50: (1 - 1) / 50 = 0 and (50 - 1) / 50 = 0, both by integer division.
                case 0:
                    return bindFirstLayouts(bindingComponent, view, localId, tag);
                // Ids 51 to 100. Only 51 to 85 have cases, so ids 86 to 100 come back as null from
                // bindSecondLayouts.
                case 1:
                    return bindSecondLayouts(bindingComponent, view, localId, tag);
                // Ids of 101 or more land here, for example (101 - 1) / 50 = 2, and return null.
                // Supporting them would need a third binder method and a case for group 2.
                default:
                    return null;
            }
        } else {
            // Null tells the caller that this mapper does not own the layout. It is not an error,
            // and no tag is read on this path.
            return null;
        }
    }

    /**
     * Overload for layouts whose inflation yields several root views. Every path that returns
     * gives null, so this method never produces a binding for any input; its only other outcome is
     * the exception below.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The conditions are ordered so that each one guards the next. The null check runs before
        // views.length and the empty check before views[0], so neither read can fail on a null or
        // empty array. Only the first view's tag is inspected; the others are never looked at.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        // Reached only when the layout is in the table and the first view has no tag, matching the
        // single-view rule that a known layout needs a tagged root.
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Lists further mappers for the data binding framework to consult as well. Layouts they own
     * can then still resolve, even though getDataBinder here answers null for them.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 2 matches the two mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        // The androidx base-adapters mapper is added first, then the imported mvpvmlib one. A
        // fresh instance of each is built on every call.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new DataBinderMapperImpl());
        return result;
    }

    /**
     * No caller looks a layout up by its tag, so no tag table is kept.
     */
    @Override
    public int getLayoutId(String tag) {
        // Answers 0 for every tag, including null or an empty string. That is the same value the
        // layout table uses to mean "no entry".
        return 0;
    }

    /**
     * The layouts bind no variables by name, so no BR names are kept.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Answers null for every id, whatever its value, so no BR name can be looked up through
        // this mapper.
        return null;
    }
}

/*
 * Gives named 16-bit codes for languages and regions and registers each name with its value
 * through an EnumBuilder in the static initializer. The declarations run in strictly ascending
 * order of value, from 0x0000 up to 0x7C04, so no two names share a value, and the addConstant
 * calls list the names in that same order. Every value is below 0x8000, so each (short) cast keeps
 * its number positive. Callers read the constants directly, since the private constructor blocks
 * instances.
 */
package com.aspose.python.pdf.internal.constants;

public final class LocaleId extends com.aspose.python.pdf.internal.ms.System.EnumBase 
{
    /**
     * Empty and private, so no instance can be made; the class exists only for its static values
     * and for the registry built in the static block below.
     */
    private LocaleId() 
    {
    }

    /**
     * The table opens at zero. Below 0x0400 there are just three entries, 0x0000, 0x0004 and
     * 0x007f; every later value is 0x0400 or more, so all the small codes sit together at the top.
     */
    public static final short LangNeutral = (short) 0x0000;

    public static final short Zh_CHS = (short) 0x0004;

    public static final short LangInvariant = (short) 0x007f;

    /**
     * The LangNeutral names sit at 0x0000, 0x0400, 0x0800, 0x0C00, 0x1000 and 0x1400. Consecutive
     * ones differ by 0x0400, and each has a low byte of 0x00. Each of them opens a run of values
     * in the table, so this one is followed by the codes from 0x0401 up to 0x048C.
     */
    public static final short LangNeutralUserDefault = (short) 0x0400;

    /**
     * First entry of the 0x04xx run, which ends at 0x048C. To add a code in this range, declare it
     * where its value falls between its neighbours, so the ascending order holds, and add it at
     * the matching place in the registry.
     */
    public static final short Ar_SA = (short) 0x0401;

    public static final short Bg_BG = (short) 0x0402;

    public static final short Ca_ES = (short) 0x0403;

    public static final short Zh_CHT = (short) 0x0404;

    public static final short Cs_CZ = (short) 0x0405;

    public static final short Da_DK = (short) 0x0406;

    /**
     * In this table, names that begin the same way often share the low byte while the high byte
     * rises. De_DE is 0x0407, De_CH 0x0807, De_AT 0x0C07, De_LU 0x1007 and De_LI 0x1407, each
     * 0x0400 above the one before. The En_ names all end in 0x09, from En_US at 0x0409 to En_SG at
     * 0x4809.
     */
    public static final short De_DE = (short) 0x0407;

    public static final short El_GR = (short) 0x0408;

    public static final short En_US = (short) 0x0409;

    public static final short Es_Tradnl_ES = (short) 0x040A;

    public static final short Fi_FI = (short) 0x040B;

    public static final short Fr_FR = (short) 0x040C;

    public static final short He_IL = (short) 0x040D;

    public static final short Hu_HU = (short) 0x040E;

    public static final short Is_IS = (short) 0x040F;

    public static final short It_IT = (short) 0x0410;

    public static final short Ja_JA = (short) 0x0411;

    public static final short Ko_KR = (short) 0x0412;

    public static final short Nl_NL = (short) 0x0413;

    public static final short Nb_NO = (short) 0x0414;

    public static final short Pl_PL = (short) 0x0415;

    public static final short Pt_BR = (short) 0x0416;

    public static final short Rm_CH = (short) 0x0417;

    public static final short Ro_RO = (short) 0x0418;

    public static final short Ru_RU = (short) 0x0419;

    public static final short Hr_HR = (short) 0x041A;

    public static final short Sk_SK = (short) 0x041B;

    public static final short Sq_AL = (short) 0x041C;

    public static final short Sv_SE = (short) 0x041D;

    public static final short Th_TH = (short) 0x041E;

    public static final short Tr_TR = (short) 0x041F;

    public static final short Ur_PK = (short) 0x0420;

    public static final short Id_ID = (short) 0x0421;

    public static final short Uk_UA = (short) 0x0422;

    public static final short Be_BY = (short) 0x0423;

    public static final short Sl_SI = (short) 0x0424;

    public static final short Et_EE = (short) 0x0425;

    public static final short Lv_LV = (short) 0x0426;

    public static final short Lt_LT = (short) 0x0427;

    public static final short Tg_TJ = (short) 0x0428;

    public static final short Fa_IR = (short) 0x0429;

    public static final short Vi_VN = (short) 0x042A;

    public static final short Hy_AM = (short) 0x042B;

    public static final short Az_Latn_AZ = (short) 0x042C;

    public static final short Eu_ES = (short) 0x042D;

    public static final short Wen_DE = (short) 0x042E;

    public static final short Mk_MK = (short) 0x042F;

    public static final short St_ZA = (short) 0x0430;

    /**
     * The run has gaps: St_ZA is 0x0430, Tn_ZA 0x0432 and Xh_ZA 0x0434, so 0x0431 and 0x0433 have
     * no name. A value in such a gap is not among the registered constants.
     */
    public static final short Tn_ZA = (short) 0x0432;

    public static final short Xh_ZA = (short) 0x0434;

    public static final short Zu_ZA = (short) 0x0435;

    public static final short Af_ZA = (short) 0x0436;

    public static final short Ka_GE = (short) 0x0437;

    public static final short Fa_FA = (short) 0x0438;

    public static final short Hi_IN = (short) 0x0439;

    public static final short Mt_MT = (short) 0x043A;

    public static final short Se_NO = (short) 0x043B;

    public static final short Ga_GB = (short) 0x043C;

    public static final short Ms_MY = (short) 0x043E;

    public static final short Kk_KZ = (short) 0x043F;

    public static final short Ky_KG = (short) 0x0440;

    public static final short Sw_KE = (short) 0x0441;

    public static final short Tk_TM = (short) 0x0442;

    public static final short Uz_Latn_UZ = (short) 0x0443;

    public static final short Tt_Ru = (short) 0x0444;

    public static final short Bn_IN = (short) 0x0445;

    public static final short Pa_IN = (short) 0x0446;

    public static final short Gu_IN = (short) 0x0447;

    public static final short Or_IN = (short) 0x0448;

    public static final short Ta_IN = (short) 0x0449;

    public static final short Te_IN = (short) 0x044A;

    public static final short Kn_IN = (short) 0x044B;

    public static final short Ml_IN = (short) 0x044C;

    public static final short As_IN = (short) 0x044D;

    public static final short Mr_IN = (short) 0x044E;

    public static final short Sa_IN = (short) 0x044F;

    public static final short Mn_MN = (short) 0x0450;

    public static final short Bo_CN = (short) 0x0451;

    public static final short Cy_GB = (short) 0x0452;

    public static final short Km_KH = (short) 0x0453;

    public static final short Lo_LA = (short) 0x0454;

    public static final short Gl_ES = (short) 0x0456;

    public static final short Kok_IN = (short) 0x0457;

    public static final short Sd_IN = (short) 0x0459;

    public static final short Syr_SY = (short) 0x045A;

    public static final short Si_LK = (short) 0x045B;

    public static final short Iu_Cans_CA = (short) 0x045D;

    public static final short Am_ET = (short) 0x045E;

    public static final short Ne_NP = (short) 0x0461;

    public static final short Fy_NL = (short) 0x0462;

    public static final short Ps_AF = (short) 0x0463;

    public static final short Fil_PH = (short) 0x0464;

    public static final short Div_MV = (short) 0x0465;

    public static final short Ha_Latn_NG = (short) 0x0468;

    public static final short Yo_NG = (short) 0x046A;

    public static final short Quz_BO = (short) 0x046B;

    public static final short Nzo_ZA = (short) 0x046C;

    public static final short Ba_RU = (short) 0x046D;

    public static final short Lb_LU = (short) 0x046E;

    public static final short Kl_GL = (short) 0x046F;

    public static final short Ig_NG = (short) 0x0470;

    public static final short So_SO = (short) 0x0477;

    public static final short Ii_CN = (short) 0x0478;

    public static final short Arn_CL = (short) 0x047A;

    public static final short Moh_CA = (short) 0x047C;

    public static final short Br_FR = (short) 0x047E;

    /**
     * Nine consecutive values, 0x0480 to 0x0488, follow here with no gap. The run then jumps to
     * 0x048C, its last value before 0x0800.
     */
    public static final short Ug_CN = (short) 0x0480;

    public static final short Mi_NZ = (short) 0x0481;

    public static final short Oc_FR = (short) 0x0482;

    public static final short Co_FR = (short) 0x0483;

    public static final short Gsw_FR = (short) 0x0484;

    public static final short Sah_RU = (short) 0x0485;

    public static final short Qut_GT = (short) 0x0486;

    public static final short Rw_RW = (short) 0x0487;

    public static final short Wo_SN = (short) 0x0488;

    public static final short Gbz_AF = (short) 0x048C;

    /**
     * Opens the second run at 0x0800, which ends at 0x086B just before LangNeutralCustomDefault.
     * Many entries here sit exactly 0x0400 above one in the first run with the same leading
     * letters, such as En_GB 0x0809 over En_US 0x0409 and Pt_PT 0x0816 over Pt_BR 0x0416.
     */
    public static final short LangNeutralSysDefault = (short) 0x0800;

    public static final short Ar_IQ = (short) 0x0801;

    public static final short Zh_CN = (short) 0x0804;

    public static final short De_CH = (short) 0x0807;

    public static final short En_GB = (short) 0x0809;

    public static final short Es_MX = (short) 0x080A;

    public static final short Fr_BE = (short) 0x080C;

    public static final short It_CH = (short) 0x0810;

    public static final short Ko_Johab_KR = (short) 0x0812;

    public static final short Nl_BE = (short) 0x0813;

    public static final short Nn_NO = (short) 0x0814;

    public static final short Pt_PT = (short) 0x0816;

    public static final short Sr_Latn_SP = (short) 0x081A;

    public static final short Sv_FI = (short) 0x081D;

    public static final short Ur_IN = (short) 0x0820;

    public static final short Lt_C_LT = (short) 0x0827;

    public static final short Az_Cyrl_AZ = (short) 0x082C;

    public static final short Wee_DE = (short) 0x082E;

    public static final short Se_SE = (short) 0x083B;

    public static final short Ga_IE = (short) 0x083C;

    public static final short Ms_BN = (short) 0x083E;

    public static final short Uz_Cyrl_UZ = (short) 0x0843;

    public static final short Bn_BD = (short) 0x0845;

    public static final short Mn_Mong_CN = (short) 0x0850;

    public static final short Sd_PK = (short) 0x0859;

    public static final short Iu_Latn_CA = (short) 0x085D;

    public static final short Tzm_Latn_DZ = (short) 0x085F;

    public static final short Quz_EC = (short) 0x086B;

    /**
     * From here each run starts 0x0400 higher than the last, so the high byte goes 0x0C, 0x10,
     * 0x14 and on up to 0x54. The runs shrink as they climb, and from 0x4C0A to 0x540A only Es_
     * names remain.
     */
    public static final short LangNeutralCustomDefault = (short) 0x0C00;

    public static final short Ar_EG = (short) 0x0C01;

    public static final short Zh_HK = (short) 0x0C04;

    public static final short De_AT = (short) 0x0C07;

    public static final short En_AU = (short) 0x0C09;

    public static final short Es_ES = (short) 0x0C0A;

    public static final short Fr_CA = (short) 0x0C0C;

    public static final short Sr_Cyrl_CS = (short) 0x0C1A;

    public static final short Se_FI = (short) 0x0C3B;

    public static final short Quz_PE = (short) 0x0C6B;

    /**
     * LangNeutralCustom, 0x1000, is the fifth neutral name. Its run holds codes ending in 0x01,
     * 0x04, 0x07, 0x09, 0x0A, 0x0C, 0x1A and 0x3B.
     */
    public static final short LangNeutralCustom = (short) 0x1000;

    public static final short Ar_LY = (short) 0x1001;

    public static final short Zh_SG = (short) 0x1004;

    public static final short De_LU = (short) 0x1007;

    public static final short En_CA = (short) 0x1009;

    public static final short Es_GT = (short) 0x100A;

    public static final short Fr_CH = (short) 0x100C;

    public static final short Hr_BA = (short) 0x101A;

    public static final short Smj_NO = (short) 0x103B;

    /**
     * LangNeutralCustomDefaultMui, 0x1400, is the last code with a low byte of 0x00; every later
     * run begins with a nonzero low byte.
     */
    public static final short LangNeutralCustomDefaultMui = (short) 0x1400;

    public static final short Ar_DZ = (short) 0x1401;

    public static final short Zh_MO = (short) 0x1404;

    public static final short De_LI = (short) 0x1407;

    public static final short En_NZ = (short) 0x1409;

    public static final short Es_CR = (short) 0x140A;

    public static final short Fr_LU = (short) 0x140C;

    public static final short Bs_Latn_BA = (short) 0x141A;

    public static final short Smj_SE = (short) 0x143B;

    /**
     * The 0x1800 run has no neutral entry and begins straight at 0x1801; the same holds for every
     * run above it.
     */
    public static final short Ar_MA = (short) 0x1801;

    public static final short En_IE = (short) 0x1809;

    public static final short Es_PA = (short) 0x180A;

    public static final short Ar_MC = (short) 0x180C;

    public static final short Sr_Latn_BA = (short) 0x181A;

    public static final short Sma_NO = (short) 0x183B;

    public static final short Ar_TN = (short) 0x1C01;

    public static final short En_ZA = (short) 0x1C09;

    public static final short Es_DO = (short) 0x1C0A;

    public static final short Sr_Cyrl_BA = (short) 0x1C1A;

    public static final short Sma_SE = (short) 0x1C3B;

    public static final short Ar_OM = (short) 0x2001;

    public static final short El_2_GR = (short) 0x2008;

    public static final short En_JM = (short) 0x2009;

    /**
     * Es_ names end in 0x0A in every run, from Es_Tradnl_ES at 0x040A up to Es_US at 0x540A.
     * Sorting them by value therefore orders them by their high byte.
     */
    public static final short Es_VE = (short) 0x200A;

    public static final short Bs_Cyrl_BA = (short) 0x201A;

    public static final short Sms_FI = (short) 0x203B;

    public static final short Ar_YE = (short) 0x2401;

    public static final short Ar_029 = (short) 0x2409;

    public static final short Es_CO = (short) 0x240A;

    public static final short Smn_FI = (short) 0x243B;

    public static final short Ar_SY = (short) 0x2801;

    public static final short En_BZ = (short) 0x2809;

    public static final short Es_PE = (short) 0x280A;

    public static final short Ar_JO = (short) 0x2C01;

    public static final short En_TT = (short) 0x2C09;

    public static final short Es_AR = (short) 0x2C0A;

    public static final short Ar_LB = (short) 0x3001;

    public static final short En_ZW = (short) 0x3009;

    public static final short Es_EC = (short) 0x300A;

    public static final short Ar_KW = (short) 0x3401;

    public static final short En_PH = (short) 0x3409;

    public static final short Es_CL = (short) 0x340A;

    public static final short Ar_AE = (short) 0x3801;

    public static final short Es_UY = (short) 0x380A;

    public static final short Ar_BH = (short) 0x3C01;

    public static final short Es_PY = (short) 0x3C0A;

    public static final short Ar_QA = (short) 0x4001;

    public static final short En_IN = (short) 0x4009;

    public static final short Es_BO = (short) 0x400A;

    public static final short En_MY = (short) 0x4409;

    public static final short Es_SV = (short) 0x440A;

    public static final short En_SG = (short) 0x4809;

    public static final short Es_HN = (short) 0x480A;

    public static final short Es_NI = (short) 0x4C0A;

    public static final short Es_PR = (short) 0x500A;

    /**
     * Es_US, 0x540A, is the highest value before the jump to Zh_Hant; nothing is declared from
     * 0x540B to 0x7C03.
     */
    public static final short Es_US = (short) 0x540A;

    /**
     * Largest value in the table and the last one declared. A code of 0x8000 or more would not
     * stay positive under the (short) cast: 0x8000 becomes -32768, which would break the ascending
     * order when the values are compared as signed shorts.
     */
    public static final short Zh_Hant = (short) 0x7C04;

    static 
    {
        // Runs once, when the class is initialized. Reading one of these constants elsewhere does
        // not by itself initialize the class, because each is a static final field with a constant
        // initializer.
        register(new LocaleIdRegistry());
    }

    /**
     * A plain EnumBuilder, not the FlagsEnumBuilder used in FontStyle2: these codes are whole
     * values and are not built to be combined with OR.
     */
    private final static class LocaleIdRegistry extends com.aspose.python.pdf.internal.ms.System.EnumBase.EnumBuilder
    {
        LocaleIdRegistry()
        {
            // Short.class pairs with the short type of every constant above, as Integer.class does
            // for the int constants in the other classes here.
            super(LocaleId.class, Short.class);

            // Names are added in declaration order, so this list stays ascending too. A constant
            // that is declared but not added here still works as a number, yet the registry holds
            // no name for it. The string passed should match the field name, as each call below
            // does.
            addConstant("LangNeutral", LangNeutral);
            addConstant("Zh_CHS", Zh_CHS);
            addConstant("LangInvariant", LangInvariant);
            addConstant("LangNeutralUserDefault", LangNeutralUserDefault);
            addConstant("Ar_SA", Ar_SA);
            addConstant("Bg_BG", Bg_BG);
            addConstant("Ca_ES", Ca_ES);
            addConstant("Zh_CHT", Zh_CHT);
            addConstant("Cs_CZ", Cs_CZ);
            addConstant("Da_DK", Da_DK);
            addConstant("De_DE", De_DE);
            addConstant("El_GR", El_GR);
            addConstant("En_US", En_US);
            addConstant("Es_Tradnl_ES", Es_Tradnl_ES);
            addConstant("Fi_FI", Fi_FI);
            addConstant("Fr_FR", Fr_FR);
            addConstant("He_IL", He_IL);
            addConstant("Hu_HU", Hu_HU);
            addConstant("Is_IS", Is_IS);
            addConstant("It_IT", It_IT);
            addConstant("Ja_JA", Ja_JA);
            addConstant("Ko_KR", Ko_KR);
            addConstant("Nl_NL", Nl_NL);
            addConstant("Nb_NO", Nb_NO);
            addConstant("Pl_PL", Pl_PL);
            addConstant("Pt_BR", Pt_BR);
            addConstant("Rm_CH", Rm_CH);
            addConstant("Ro_RO", Ro_RO);
            addConstant("Ru_RU", Ru_RU);
            addConstant("Hr_HR", Hr_HR);
            addConstant("Sk_SK", Sk_SK);
            addConstant("Sq_AL", Sq_AL);
            addConstant("Sv_SE", Sv_SE);
            addConstant("Th_TH", Th_TH);
            addConstant("Tr_TR", Tr_TR);
            addConstant("Ur_PK", Ur_PK);
            addConstant("Id_ID", Id_ID);
            addConstant("Uk_UA", Uk_UA);
            addConstant("Be_BY", Be_BY);
            addConstant("Sl_SI", Sl_SI);
            addConstant("Et_EE", Et_EE);
            addConstant("Lv_LV", Lv_LV);
            addConstant("Lt_LT", Lt_LT);
            addConstant("Tg_TJ", Tg_TJ);
            addConstant("Fa_IR", Fa_IR);
            addConstant("Vi_VN", Vi_VN);
            addConstant("Hy_AM", Hy_AM);
            addConstant("Az_Latn_AZ", Az_Latn_AZ);
            addConstant("Eu_ES", Eu_ES);
            addConstant("Wen_DE", Wen_DE);
            addConstant("Mk_MK", Mk_MK);
            addConstant("St_ZA", St_ZA);
            addConstant("Tn_ZA", Tn_ZA);
            addConstant("Xh_ZA", Xh_ZA);
            addConstant("Zu_ZA", Zu_ZA);
            addConstant("Af_ZA", Af_ZA);
            addConstant("Ka_GE", Ka_GE);
            addConstant("Fa_FA", Fa_FA);
            addConstant("Hi_IN", Hi_IN);
            addConstant("Mt_MT", Mt_MT);
            addConstant("Se_NO", Se_NO);
            addConstant("Ga_GB", Ga_GB);
            addConstant("Ms_MY", Ms_MY);
            addConstant("Kk_KZ", Kk_KZ);
            addConstant("Ky_KG", Ky_KG);
            addConstant("Sw_KE", Sw_KE);
            addConstant("Tk_TM", Tk_TM);
            addConstant("Uz_Latn_UZ", Uz_Latn_UZ);
            addConstant("Tt_Ru", Tt_Ru);
            addConstant("Bn_IN", Bn_IN);
            addConstant("Pa_IN", Pa_IN);
            addConstant("Gu_IN", Gu_IN);
            addConstant("Or_IN", Or_IN);
            addConstant("Ta_IN", Ta_IN);
            addConstant("Te_IN", Te_IN);
            addConstant("Kn_IN", Kn_IN);
            addConstant("Ml_IN", Ml_IN);
            addConstant("As_IN", As_IN);
            addConstant("Mr_IN", Mr_IN);
            addConstant("Sa_IN", Sa_IN);
            addConstant("Mn_MN", Mn_MN);
            addConstant("Bo_CN", Bo_CN);
            addConstant("Cy_GB", Cy_GB);
            addConstant("Km_KH", Km_KH);
            addConstant("Lo_LA", Lo_LA);
            addConstant("Gl_ES", Gl_ES);
            addConstant("Kok_IN", Kok_IN);
            addConstant("Sd_IN", Sd_IN);
            addConstant("Syr_SY", Syr_SY);
            addConstant("Si_LK", Si_LK);
            addConstant("Iu_Cans_CA", Iu_Cans_CA);
            addConstant("Am_ET", Am_ET);
            addConstant("Ne_NP", Ne_NP);
            addConstant("Fy_NL", Fy_NL);
            addConstant("Ps_AF", Ps_AF);
            addConstant("Fil_PH", Fil_PH);
            addConstant("Div_MV", Div_MV);
            addConstant("Ha_Latn_NG", Ha_Latn_NG);
            addConstant("Yo_NG", Yo_NG);
            addConstant("Quz_BO", Quz_BO);
            addConstant("Nzo_ZA", Nzo_ZA);
            addConstant("Ba_RU", Ba_RU);
            addConstant("Lb_LU", Lb_LU);
            addConstant("Kl_GL", Kl_GL);
            addConstant("Ig_NG", Ig_NG);
            addConstant("So_SO", So_SO);
            addConstant("Ii_CN", Ii_CN);
            addConstant("Arn_CL", Arn_CL);
            addConstant("Moh_CA", Moh_CA);
            addConstant("Br_FR", Br_FR);
            addConstant("Ug_CN", Ug_CN);
            addConstant("Mi_NZ", Mi_NZ);
            addConstant("Oc_FR", Oc_FR);
            addConstant("Co_FR", Co_FR);
            addConstant("Gsw_FR", Gsw_FR);
            addConstant("Sah_RU", Sah_RU);
            addConstant("Qut_GT", Qut_GT);
            addConstant("Rw_RW", Rw_RW);
            addConstant("Wo_SN", Wo_SN);
            addConstant("Gbz_AF", Gbz_AF);
            // Second run in the registry, starting from LangNeutralSysDefault at 0x0800; its
            // position here mirrors its place among the declarations.
            addConstant("LangNeutralSysDefault", LangNeutralSysDefault);
            addConstant("Ar_IQ", Ar_IQ);
            addConstant("Zh_CN", Zh_CN);
            addConstant("De_CH", De_CH);
            addConstant("En_GB", En_GB);
            addConstant("Es_MX", Es_MX);
            addConstant("Fr_BE", Fr_BE);
            addConstant("It_CH", It_CH);
            addConstant("Ko_Johab_KR", Ko_Johab_KR);
            addConstant("Nl_BE", Nl_BE);
            addConstant("Nn_NO", Nn_NO);
            addConstant("Pt_PT", Pt_PT);
            addConstant("Sr_Latn_SP", Sr_Latn_SP);
            addConstant("Sv_FI", Sv_FI);
            addConstant("Ur_IN", Ur_IN);
            addConstant("Lt_C_LT", Lt_C_LT);
            addConstant("Az_Cyrl_AZ", Az_Cyrl_AZ);
            addConstant("Wee_DE", Wee_DE);
            addConstant("Se_SE", Se_SE);
            addConstant("Ga_IE", Ga_IE);
            addConstant("Ms_BN", Ms_BN);
            addConstant("Uz_Cyrl_UZ", Uz_Cyrl_UZ);
            addConstant("Bn_BD", Bn_BD);
            addConstant("Mn_Mong_CN", Mn_Mong_CN);
            addConstant("Sd_PK", Sd_PK);
            addConstant("Iu_Latn_CA", Iu_Latn_CA);
            addConstant("Tzm_Latn_DZ", Tzm_Latn_DZ);
            addConstant("Quz_EC", Quz_EC);
            // Third run, from 0x0C00, registered in the same ascending order as the declarations.
            addConstant("LangNeutralCustomDefault", LangNeutralCustomDefault);
            addConstant("Ar_EG", Ar_EG);
            addConstant("Zh_HK", Zh_HK);
            addConstant("De_AT", De_AT);
            addConstant("En_AU", En_AU);
            addConstant("Es_ES", Es_ES);
            addConstant("Fr_CA", Fr_CA);
            addConstant("Sr_Cyrl_CS", Sr_Cyrl_CS);
            addConstant("Se_FI", Se_FI);
            addConstant("Quz_PE", Quz_PE);
            addConstant("LangNeutralCustom", LangNeutralCustom);
            addConstant("Ar_LY", Ar_LY);
            addConstant("Zh_SG", Zh_SG);
            addConstant("De_LU", De_LU);
            addConstant("En_CA", En_CA);
            addConstant("Es_GT", Es_GT);
            addConstant("Fr_CH", Fr_CH);
            addConstant("Hr_BA", Hr_BA);
            addConstant("Smj_NO", Smj_NO);
            addConstant("LangNeutralCustomDefaultMui", LangNeutralCustomDefaultMui);
            addConstant("Ar_DZ", Ar_DZ);
            addConstant("Zh_MO", Zh_MO);
            addConstant("De_LI", De_LI);
            addConstant("En_NZ", En_NZ);
            addConstant("Es_CR", Es_CR);
            addConstant("Fr_LU", Fr_LU);
            addConstant("Bs_Latn_BA", Bs_Latn_BA);
            addConstant("Smj_SE", Smj_SE);
            addConstant("Ar_MA", Ar_MA);
            addConstant("En_IE", En_IE);
            addConstant("Es_PA", Es_PA);
            addConstant("Ar_MC", Ar_MC);
            addConstant("Sr_Latn_BA", Sr_Latn_BA);
            addConstant("Sma_NO", Sma_NO);
            addConstant("Ar_TN", Ar_TN);
            addConstant("En_ZA", En_ZA);
            addConstant("Es_DO", Es_DO);
            addConstant("Sr_Cyrl_BA", Sr_Cyrl_BA);
            addConstant("Sma_SE", Sma_SE);
            addConstant("Ar_OM", Ar_OM);
            addConstant("El_2_GR", El_2_GR);
            addConstant("En_JM", En_JM);
            addConstant("Es_VE", Es_VE);
            addConstant("Bs_Cyrl_BA", Bs_Cyrl_BA);
            addConstant("Sms_FI", Sms_FI);
            addConstant("Ar_YE", Ar_YE);
            addConstant("Ar_029", Ar_029);
            addConstant("Es_CO", Es_CO);
            addConstant("Smn_FI", Smn_FI);
            addConstant("Ar_SY", Ar_SY);
            addConstant("En_BZ", En_BZ);
            addConstant("Es_PE", Es_PE);
            addConstant("Ar_JO", Ar_JO);
            addConstant("En_TT", En_TT);
            addConstant("Es_AR", Es_AR);
            addConstant("Ar_LB", Ar_LB);
            addConstant("En_ZW", En_ZW);
            addConstant("Es_EC", Es_EC);
            addConstant("Ar_KW", Ar_KW);
            addConstant("En_PH", En_PH);
            addConstant("Es_CL", Es_CL);
            addConstant("Ar_AE", Ar_AE);
            addConstant("Es_UY", Es_UY);
            addConstant("Ar_BH", Ar_BH);
            addConstant("Es_PY", Es_PY);
            addConstant("Ar_QA", Ar_QA);
            addConstant("En_IN", En_IN);
            addConstant("Es_BO", Es_BO);
            addConstant("En_MY", En_MY);
            addConstant("Es_SV", Es_SV);
            addConstant("En_SG", En_SG);
            addConstant("Es_HN", Es_HN);
            addConstant("Es_NI", Es_NI);
            addConstant("Es_PR", Es_PR);
            addConstant("Es_US", Es_US);
            // Last call, for the highest value. Any new code needs both a declaration and an
            // addConstant call, each placed by its value, so the declarations and this list stay
            // in the same ascending order.
            addConstant("Zh_Hant", Zh_Hant);
        }
    }
}

package app.internal;

import extras.ZetaParams;
import data.SigmaStats;
import model.PsiInfo;
import registry.EncoderRegistry;
import shared.PiInfo;
import support.ThetaStats;
import transport.PayloadTransformer;

/**
 * Encoder Configuration
 * Registers the encoders for the logged types.
 */
public final class EncoderConfig implements PayloadTransformer {

    /**
     * This is null until initDefault runs. After that it always holds a level 0 config.
     */
    public static EncoderConfig instance;

    /**
     * These are three shared configs. The level is read only by apply.
     */
    public static final EncoderConfig LEVEL_ONE = new EncoderConfig(1);
    public static final EncoderConfig LEVEL_TWO = new EncoderConfig(2);
    public static final EncoderConfig LEVEL_THREE = new EncoderConfig(3);

    public final int level;

    public EncoderConfig(int level) {
        this.level = level;
    }

    /**
     * Initialize default configuration
     */
    public static synchronized void initDefault() {
        // The check and the assignment sit inside the synchronized method, so concurrent callers
        // create only one default.
        if (instance == null) {
            instance = new EncoderConfig(0);
        }
    }

    /**
     * This maps each class to its encoder instance. Each class appears once in this list.
     * ZetaParams, SigmaStats, PsiInfo, PiInfo and ThetaStats come from other packages; the others
     * resolve in app.internal.
     */
    public void registerEncoders(EncoderRegistry builder) {
        // Register all known encoders
        builder.registerEncoder(AlphaRecord.class, AlphaRecordEncoder.INSTANCE);
        builder.registerEncoder(BetaRecord.class, BetaRecordEncoder.INSTANCE);
        // ImageRequestConfig and ImageSource sit among the Records. Their values come from the
        // builder casts in ImageRequestConfig.
        builder.registerEncoder(ImageRequestConfig.class, ImageRequestConfigEncoder.INSTANCE);
        builder.registerEncoder(ImageSource.class, ImageSourceEncoder.INSTANCE);
        builder.registerEncoder(GammaRecord.class, GammaRecordEncoder.INSTANCE);
        builder.registerEncoder(DeltaRecord.class, DeltaRecordEncoder.INSTANCE);
        builder.registerEncoder(EpsilonRecord.class, EpsilonRecordEncoder.INSTANCE);
        builder.registerEncoder(ZetaRecord.class, ZetaRecordEncoder.INSTANCE);
        builder.registerEncoder(EtaRecord.class, EtaRecordEncoder.INSTANCE);
        builder.registerEncoder(ThetaRecord.class, ThetaRecordEncoder.INSTANCE);
        builder.registerEncoder(IotaRecord.class, IotaRecordEncoder.INSTANCE);
        builder.registerEncoder(KappaRecord.class, KappaRecordEncoder.INSTANCE);
        builder.registerEncoder(LambdaRecord.class, LambdaRecordEncoder.INSTANCE);
        builder.registerEncoder(MuRecord.class, MuRecordEncoder.INSTANCE);
        builder.registerEncoder(NuRecord.class, NuRecordEncoder.INSTANCE);
        builder.registerEncoder(XiRecord.class, XiRecordEncoder.INSTANCE);
        // ClassRegistryTypeF always throws, so encoding an OmicronRecord through this registry
        // always fails.
        builder.registerEncoder(OmicronRecord.class, ClassRegistryTypeF.INSTANCE);
        builder.registerEncoder(PiRecord.class, PiRecordEncoder.INSTANCE);
        builder.registerEncoder(RhoRecord.class, RhoRecordEncoder.INSTANCE);
        builder.registerEncoder(SigmaRecord.class, SigmaRecordEncoder.INSTANCE);
        builder.registerEncoder(TauRecord.class, TauRecordEncoder.INSTANCE);
        builder.registerEncoder(UpsilonRecord.class, UpsilonRecordEncoder.INSTANCE);
        builder.registerEncoder(PhiRecord.class, PhiRecordEncoder.INSTANCE);
        builder.registerEncoder(ChiRecord.class, ChiRecordEncoder.INSTANCE);
        builder.registerEncoder(PsiRecord.class, PsiRecordEncoder.INSTANCE);
        builder.registerEncoder(OmegaRecord.class, OmegaRecordEncoder.INSTANCE);
        // The Event family starts here. EtaEvent, ThetaEvent and TauEvent go to encoders that
        // always throw.
        builder.registerEncoder(AlphaEvent.class, AlphaEventEncoder.INSTANCE);
        builder.registerEncoder(BetaEvent.class, BetaEventEncoder.INSTANCE);
        builder.registerEncoder(GammaEvent.class, GammaEventEncoder.INSTANCE);
        builder.registerEncoder(DeltaEvent.class, DeltaEventEncoder.INSTANCE);
        builder.registerEncoder(EpsilonEvent.class, EpsilonEventEncoder.INSTANCE);
        builder.registerEncoder(ZetaEvent.class, ZetaEventEncoder.INSTANCE);
        // ClassRegistryTypeA always throws. An EtaEvent cannot be encoded.
        builder.registerEncoder(EtaEvent.class, ClassRegistryTypeA.INSTANCE);
        // ClassRegistryTypeG always throws. A ThetaEvent cannot be encoded.
        builder.registerEncoder(ThetaEvent.class, ClassRegistryTypeG.INSTANCE);
        builder.registerEncoder(IotaEvent.class, IotaEventEncoder.INSTANCE);
        builder.registerEncoder(KappaEvent.class, KappaEventEncoder.INSTANCE);
        builder.registerEncoder(LambdaEvent.class, LambdaEventEncoder.INSTANCE);
        builder.registerEncoder(MuEvent.class, MuEventEncoder.INSTANCE);
        builder.registerEncoder(NuEvent.class, NuEventEncoder.INSTANCE);
        builder.registerEncoder(XiEvent.class, XiEventEncoder.INSTANCE);
        builder.registerEncoder(OmicronEvent.class, OmicronEventEncoder.INSTANCE);
        builder.registerEncoder(PiEvent.class, PiEventEncoder.INSTANCE);
        builder.registerEncoder(RhoEvent.class, RhoEventEncoder.INSTANCE);
        builder.registerEncoder(SigmaEvent.class, SigmaEventEncoder.INSTANCE);
        // ClassRegistryTypeH always throws. A TauEvent cannot be encoded.
        builder.registerEncoder(TauEvent.class, ClassRegistryTypeH.INSTANCE);
        builder.registerEncoder(UpsilonEvent.class, UpsilonEventEncoder.INSTANCE);
        builder.registerEncoder(PhiEvent.class, PhiEventEncoder.INSTANCE);
        builder.registerEncoder(ChiEvent.class, ChiEventEncoder.INSTANCE);
        builder.registerEncoder(PsiEvent.class, PsiEventEncoder.INSTANCE);
        builder.registerEncoder(OmegaEvent.class, OmegaEventEncoder.INSTANCE);
        // The Info family starts here. Other app.internal classes and two androidx.core.view
        // classes are keyed in among these entries.
        builder.registerEncoder(AlphaInfo.class, AlphaInfoEncoder.INSTANCE);
        builder.registerEncoder(BetaInfo.class, BetaInfoEncoder.INSTANCE);
        builder.registerEncoder(GammaInfo.class, GammaInfoEncoder.INSTANCE);
        // The key here is the ResultSupport class itself, which CoroutineStarter also calls for
        // failures.
        builder.registerEncoder(ResultSupport.class, ResultSupportEncoder.INSTANCE);
        builder.registerEncoder(DeltaInfo.class, DeltaInfoEncoder.INSTANCE);
        builder.registerEncoder(EpsilonInfo.class, EpsilonInfoEncoder.INSTANCE);
        builder.registerEncoder(ZetaInfo.class, ZetaInfoEncoder.INSTANCE);
        builder.registerEncoder(EtaInfo.class, EtaInfoEncoder.INSTANCE);
        builder.registerEncoder(ThetaInfo.class, ThetaInfoEncoder.INSTANCE);
        builder.registerEncoder(IotaInfo.class, IotaInfoEncoder.INSTANCE);
        builder.registerEncoder(KappaInfo.class, KappaInfoEncoder.INSTANCE);
        builder.registerEncoder(LambdaInfo.class, LambdaInfoEncoder.INSTANCE);
        builder.registerEncoder(MuInfo.class, MuInfoEncoder.INSTANCE);
        builder.registerEncoder(NuInfo.class, NuInfoEncoder.INSTANCE);
        // Keys may come from outside app.internal. Each is matched only by its exact class object.
        builder.registerEncoder(androidx.core.view.s.class, CoreViewKeyEncoder.INSTANCE);
        builder.registerEncoder(XiInfo.class, XiInfoEncoder.INSTANCE);
        builder.registerEncoder(OmicronInfo.class, OmicronInfoEncoder.INSTANCE);
        builder.registerEncoder(PiInfo.class, PiInfoEncoder.INSTANCE);
        builder.registerEncoder(androidx.core.view.w0_2.class, CoreViewHelperEncoder.INSTANCE);
        builder.registerEncoder(RhoInfo.class, RhoInfoEncoder.INSTANCE);
        builder.registerEncoder(SigmaInfo.class, SigmaInfoEncoder.INSTANCE);
        builder.registerEncoder(TauInfo.class, TauInfoEncoder.INSTANCE);
        builder.registerEncoder(UpsilonInfo.class, UpsilonInfoEncoder.INSTANCE);
        builder.registerEncoder(PhiInfo.class, PhiInfoEncoder.INSTANCE);
        builder.registerEncoder(ChiInfo.class, ChiInfoEncoder.INSTANCE);
        // ClassRegistryTypeD always throws. A PsiInfo cannot be encoded.
        builder.registerEncoder(PsiInfo.class, ClassRegistryTypeD.INSTANCE);
        builder.registerEncoder(OmegaInfo.class, OmegaInfoEncoder.INSTANCE);
        // The Options family starts here. EpsilonOptions is the only one bound to a throwing
        // encoder.
        builder.registerEncoder(AlphaOptions.class, AlphaOptionsEncoder.INSTANCE);
        builder.registerEncoder(BetaOptions.class, BetaOptionsEncoder.INSTANCE);
        builder.registerEncoder(GammaOptions.class, GammaOptionsEncoder.INSTANCE);
        builder.registerEncoder(DeltaOptions.class, DeltaOptionsEncoder.INSTANCE);
        // ClassRegistryTypeE always throws. An EpsilonOptions value cannot be encoded.
        builder.registerEncoder(EpsilonOptions.class, ClassRegistryTypeE.INSTANCE);
        builder.registerEncoder(ZetaOptions.class, ZetaOptionsEncoder.INSTANCE);
        builder.registerEncoder(EtaOptions.class, EtaOptionsEncoder.INSTANCE);
        builder.registerEncoder(ThetaOptions.class, ThetaOptionsEncoder.INSTANCE);
        builder.registerEncoder(IotaOptions.class, IotaOptionsEncoder.INSTANCE);
        // BaseTypeB is abstract and has no members. It is registered here under its own class.
        builder.registerEncoder(BaseTypeB.class, BaseTypeBEncoder.INSTANCE);
        builder.registerEncoder(KappaOptions.class, KappaOptionsEncoder.INSTANCE);
        builder.registerEncoder(LambdaOptions.class, LambdaOptionsEncoder.INSTANCE);
        builder.registerEncoder(MuOptions.class, MuOptionsEncoder.INSTANCE);
        builder.registerEncoder(NuOptions.class, NuOptionsEncoder.INSTANCE);
        builder.registerEncoder(XiOptions.class, XiOptionsEncoder.INSTANCE);
        builder.registerEncoder(OmicronOptions.class, OmicronOptionsEncoder.INSTANCE);
        builder.registerEncoder(PiOptions.class, PiOptionsEncoder.INSTANCE);
        builder.registerEncoder(RhoOptions.class, RhoOptionsEncoder.INSTANCE);
        builder.registerEncoder(SigmaOptions.class, SigmaOptionsEncoder.INSTANCE);
        // The CoroutineIntrinsics and CoroutineStarter classes are registered as keys like the
        // data types.
        builder.registerEncoder(CoroutineIntrinsics.class, CoroutineIntrinsicsEncoder.INSTANCE);
        builder.registerEncoder(TauOptions.class, TauOptionsEncoder.INSTANCE);
        builder.registerEncoder(UpsilonOptions.class, UpsilonOptionsEncoder.INSTANCE);
        builder.registerEncoder(PhiOptions.class, PhiOptionsEncoder.INSTANCE);
        builder.registerEncoder(ChiOptions.class, ChiOptionsEncoder.INSTANCE);
        builder.registerEncoder(CoroutineStarter.class, CoroutineStarterEncoder.INSTANCE);
        builder.registerEncoder(PsiOptions.class, PsiOptionsEncoder.INSTANCE);
        builder.registerEncoder(OmegaOptions.class, OmegaOptionsEncoder.INSTANCE);
        // The Stats family starts here. DeltaStats is the only one bound to a throwing encoder.
        builder.registerEncoder(AlphaStats.class, AlphaStatsEncoder.INSTANCE);
        builder.registerEncoder(BetaStats.class, BetaStatsEncoder.INSTANCE);
        builder.registerEncoder(GammaStats.class, GammaStatsEncoder.INSTANCE);
        // ClassRegistryTypeB always throws. A DeltaStats value cannot be encoded.
        builder.registerEncoder(DeltaStats.class, ClassRegistryTypeB.INSTANCE);
        builder.registerEncoder(EpsilonStats.class, EpsilonStatsEncoder.INSTANCE);
        builder.registerEncoder(ZetaStats.class, ZetaStatsEncoder.INSTANCE);
        builder.registerEncoder(EtaStats.class, EtaStatsEncoder.INSTANCE);
        builder.registerEncoder(ThetaStats.class, ThetaStatsEncoder.INSTANCE);
        builder.registerEncoder(IotaStats.class, IotaStatsEncoder.INSTANCE);
        builder.registerEncoder(KappaStats.class, KappaStatsEncoder.INSTANCE);
        builder.registerEncoder(LambdaStats.class, LambdaStatsEncoder.INSTANCE);
        builder.registerEncoder(MuStats.class, MuStatsEncoder.INSTANCE);
        // PredictiveBackHandler and BaseTypeA are both abstract. They are registered under their
        // own classes.
        builder.registerEncoder(PredictiveBackHandler.class, PredictiveBackHandlerEncoder.INSTANCE);
        builder.registerEncoder(NuStats.class, NuStatsEncoder.INSTANCE);
        builder.registerEncoder(BaseTypeA.class, BaseTypeAEncoder.INSTANCE);
        builder.registerEncoder(XiStats.class, XiStatsEncoder.INSTANCE);
        builder.registerEncoder(OmicronStats.class, OmicronStatsEncoder.INSTANCE);
        builder.registerEncoder(PiStats.class, PiStatsEncoder.INSTANCE);
        builder.registerEncoder(RhoStats.class, RhoStatsEncoder.INSTANCE);
        builder.registerEncoder(SigmaStats.class, SigmaStatsEncoder.INSTANCE);
        builder.registerEncoder(TauStats.class, TauStatsEncoder.INSTANCE);
        builder.registerEncoder(UpsilonStats.class, UpsilonStatsEncoder.INSTANCE);
        builder.registerEncoder(PhiStats.class, PhiStatsEncoder.INSTANCE);
        builder.registerEncoder(ChiStats.class, ChiStatsEncoder.INSTANCE);
        builder.registerEncoder(PsiStats.class, PsiStatsEncoder.INSTANCE);
        builder.registerEncoder(OmegaStats.class, OmegaStatsEncoder.INSTANCE);
        // The Details family starts here. UpsilonDetails is the only one bound to a throwing
        // encoder.
        builder.registerEncoder(AlphaDetails.class, AlphaDetailsEncoder.INSTANCE);
        builder.registerEncoder(BetaDetails.class, BetaDetailsEncoder.INSTANCE);
        builder.registerEncoder(GammaDetails.class, GammaDetailsEncoder.INSTANCE);
        builder.registerEncoder(DeltaDetails.class, DeltaDetailsEncoder.INSTANCE);
        builder.registerEncoder(EpsilonDetails.class, EpsilonDetailsEncoder.INSTANCE);
        builder.registerEncoder(ZetaDetails.class, ZetaDetailsEncoder.INSTANCE);
        builder.registerEncoder(EtaDetails.class, EtaDetailsEncoder.INSTANCE);
        builder.registerEncoder(ThetaDetails.class, ThetaDetailsEncoder.INSTANCE);
        builder.registerEncoder(IotaDetails.class, IotaDetailsEncoder.INSTANCE);
        builder.registerEncoder(KappaDetails.class, KappaDetailsEncoder.INSTANCE);
        // IndexChecks, which EntryList calls for bounds, is keyed here too.
        builder.registerEncoder(IndexChecks.class, IndexChecksEncoder.INSTANCE);
        builder.registerEncoder(LambdaDetails.class, LambdaDetailsEncoder.INSTANCE);
        builder.registerEncoder(MuDetails.class, MuDetailsEncoder.INSTANCE);
        builder.registerEncoder(NuDetails.class, NuDetailsEncoder.INSTANCE);
        builder.registerEncoder(XiDetails.class, XiDetailsEncoder.INSTANCE);
        builder.registerEncoder(OmicronDetails.class, OmicronDetailsEncoder.INSTANCE);
        builder.registerEncoder(PiDetails.class, PiDetailsEncoder.INSTANCE);
        builder.registerEncoder(RhoDetails.class, RhoDetailsEncoder.INSTANCE);
        builder.registerEncoder(SigmaDetails.class, SigmaDetailsEncoder.INSTANCE);
        builder.registerEncoder(TauDetails.class, TauDetailsEncoder.INSTANCE);
        // ClassRegistryTypeC always throws. An UpsilonDetails value cannot be encoded.
        builder.registerEncoder(UpsilonDetails.class, ClassRegistryTypeC.INSTANCE);
        builder.registerEncoder(PhiDetails.class, PhiDetailsEncoder.INSTANCE);
        builder.registerEncoder(ChiDetails.class, ChiDetailsEncoder.INSTANCE);
        builder.registerEncoder(PsiDetails.class, PsiDetailsEncoder.INSTANCE);
        builder.registerEncoder(OmegaDetails.class, OmegaDetailsEncoder.INSTANCE);
        // The Params family ends the list. ZetaParams is imported from another package.
        builder.registerEncoder(AlphaParams.class, AlphaParamsEncoder.INSTANCE);
        builder.registerEncoder(BetaParams.class, BetaParamsEncoder.INSTANCE);
        builder.registerEncoder(GammaParams.class, GammaParamsEncoder.INSTANCE);
        builder.registerEncoder(DeltaParams.class, DeltaParamsEncoder.INSTANCE);
        builder.registerEncoder(EpsilonParams.class, EpsilonParamsEncoder.INSTANCE);
        builder.registerEncoder(ZetaParams.class, ZetaParamsEncoder.INSTANCE);
        builder.registerEncoder(EtaParams.class, EtaParamsEncoder.INSTANCE);
        builder.registerEncoder(ThetaParams.class, ThetaParamsEncoder.INSTANCE);
        builder.registerEncoder(IotaParams.class, IotaParamsEncoder.INSTANCE);
    }

    @Override
    public Object apply(Object payload) {
        // Both branches only cast, so the payload comes back unchanged at every level. A
        // non-byte[] payload throws ClassCastException. Null is returned as null.
        switch (level) {
            case 2:
                return (byte[]) payload;
            default:
                return (byte[]) payload;
        }
    }
}

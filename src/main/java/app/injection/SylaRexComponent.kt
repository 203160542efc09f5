/*
 * Wires the objects that the analysis screens need from an app-level component. The constructor
 * fills a long list of provider fields, each built from appComponent, this instance and an integer
 * id. Most go through ExceptionFactory.switchingProvider, the rest are FramebufferDirtyListener
 * instances, and a few of those are wrapped by ScopedProvider.of. Kotlin runs property
 * initializers top to bottom while this is already being handed out, so the declaration order
 * decides which fields already hold values when each provider is created. createAnalysisInteractor
 * then pulls DAOs and use cases from these providers and from appComponent and assembles them into
 * a SylaRexResultRepository.
 */
package app.injection

import androidx.lifecycle.SavedStateHandle
import app.coroutine.ExceptionFactory
import app.compat.MultiHolder
import app.compat.SylaRexResultRepository
import caching.TypedCache
import app.skin.SylaRexStore
import app.skin.database.SylaRexComponents
import factory.AnalysisFactory
import generator.FaceImageFileNameGenerator
import injector.AnalysisInjector
import java.util.Calendar
import app.common2.ResultHandler
import provider.Provider2
import provider.ScopedProvider
import usecase.FaceImageSaveUseCase
import usecase.SkinFieldUseCase

/**
 * Implements AnalysisFactory and AnalysisInjector and keeps appComponent and savedStateHandle as
 * public properties. Every provider field below is given both appComponent and this instance.
 */
public class SylaRexComponent(
    val appComponent: AppComponent,
    viewModelComponent: SubComponent,
    val savedStateHandle: SavedStateHandle,
) :
    AnalysisFactory, AnalysisInjector {
    /**
     * Each caseProviderN field passes its own N as the id, and the ids 0 through 81 each appear in
     * exactly one field with no gaps. The declaration order does not follow the id order. Ids 60,
     * 61 and 62 back the three face image providers read by createAnalysisInteractor.
     */
    val caseProvider1: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 1)

    /**
     * The unwrapped FramebufferDirtyListener fields are typed as that class rather than as
     * Provider2<Any>. Every FramebufferDirtyListener in this class passes 1 as the argument after
     * its id.
     */
    val caseProvider0: FramebufferDirtyListener =
        FramebufferDirtyListener(appComponent, this, 0, 1)

    val caseProvider4: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 4)

    val caseProvider3: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 3)

    val caseProvider2: FramebufferDirtyListener =
        FramebufferDirtyListener(appComponent, this, 2, 1)

    val caseProvider6: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 6)

    val caseProvider7: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 7)

    val caseProvider5: FramebufferDirtyListener =
        FramebufferDirtyListener(appComponent, this, 5, 1)

    val caseProvider9: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 9)

    val caseProvider10: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 10)

    val caseProvider8: FramebufferDirtyListener =
        FramebufferDirtyListener(appComponent, this, 8, 1)

    val caseProvider12: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 12)

    val caseProvider13: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 13)

    val caseProvider15: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 15)

    val caseProvider14: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 14)

    val caseProvider11: FramebufferDirtyListener =
        FramebufferDirtyListener(appComponent, this, 11, 1)

    val caseProvider16: FramebufferDirtyListener =
        FramebufferDirtyListener(appComponent, this, 16, 1)

    val caseProvider18: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 18)

    val caseProvider17: FramebufferDirtyListener =
        FramebufferDirtyListener(appComponent, this, 17, 1)

    val caseProvider20: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 20)

    val caseProvider21: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 21)

    val caseProvider22: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 22)

    val caseProvider23: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 23)

    val caseProvider24: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 24)

    val caseProvider19: FramebufferDirtyListener =
        FramebufferDirtyListener(appComponent, this, 19, 1)

    val caseProvider26: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 26)

    val caseProvider25: FramebufferDirtyListener =
        FramebufferDirtyListener(appComponent, this, 25, 1)

    val caseProvider28: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 28)

    val caseProvider27: FramebufferDirtyListener =
        FramebufferDirtyListener(appComponent, this, 27, 1)

    val caseProvider30: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 30)

    val caseProvider31: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 31)

    val caseProvider29: FramebufferDirtyListener =
        FramebufferDirtyListener(appComponent, this, 29, 1)

    val caseProvider33: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 33)

    val caseProvider32: FramebufferDirtyListener =
        FramebufferDirtyListener(appComponent, this, 32, 1)

    val caseProvider35: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 35)

    val caseProvider34: FramebufferDirtyListener =
        FramebufferDirtyListener(appComponent, this, 34, 1)

    val caseProvider38: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 38)

    val caseProvider37: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 37)

    val caseProvider39: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 39)

    val caseProvider36: FramebufferDirtyListener =
        FramebufferDirtyListener(appComponent, this, 36, 1)

    val caseProvider41: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 41)

    val caseProvider42: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 42)

    val caseProvider43: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 43)

    val caseProvider40: FramebufferDirtyListener =
        FramebufferDirtyListener(appComponent, this, 40, 1)

    val caseProvider44: FramebufferDirtyListener =
        FramebufferDirtyListener(appComponent, this, 44, 1)

    val caseProvider46: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 46)

    val caseProvider47: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 47)

    val caseProvider49: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 49)

    val caseProvider48: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 48)

    val caseProvider45: FramebufferDirtyListener =
        FramebufferDirtyListener(appComponent, this, 45, 1)

    val caseProvider51: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 51)

    val caseProvider52: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 52)

    val caseProvider54: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 54)

    val caseProvider53: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 53)

    val caseProvider55: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 55)

    val caseProvider56: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 56)

    val caseProvider57: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 57)

    /**
     * This is one of five fields (ids 58, 68, 69, 70 and 72) where the FramebufferDirtyListener is
     * wrapped by ScopedProvider.of. Such a field is typed as Provider2<Any>, so callers reach the
     * listener only through that wrapper.
     */
    val caseProvider58: Provider2<Any> =
        ScopedProvider.of(
            FramebufferDirtyListener(appComponent, this, 58, 1)
        )

    /**
     * createAnalysisInteractor casts this provider's result to SkinFieldUseCase and hands it to
     * the ResultHandler. If id 60 produced any other type, that cast would throw
     * ClassCastException.
     */
    val loadFaceImageFromDiskUseCaseProvider: Provider2<Any> =
        ExceptionFactory.switchingProvider(appComponent, this, 60)

    /**
     * Its result is cast to FaceImageSaveUseCase and set on the MultiHolder that becomes the
     * repository's faceImageStore.
     */
    val storeFaceImageOnDiskUseCaseProvider: Provider2<Any> =
        ExceptionFactory.switchingProvider(appComponent, this, 61)

    /**
     * Its result is cast to FaceImageFileNameGenerator and set on that same MultiHolder next to
     * the save use case.
     */
    val faceImageFileNameGeneratorProvider: Provider2<Any> =
        ExceptionFactory.switchingProvider(appComponent, this, 62)

    val caseProvider59: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 59)

    val caseProvider63: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 63)

    val caseProvider64: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 64)

    val caseProvider65: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 65)

    val caseProvider66: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 66)

    val caseProvider67: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 67)

    val caseProvider69: Provider2<Any> =
        ScopedProvider.of(
            FramebufferDirtyListener(appComponent, this, 69, 1)
        )

    val caseProvider70: Provider2<Any> =
        ScopedProvider.of(
            FramebufferDirtyListener(appComponent, this, 70, 1)
        )

    val caseProvider71: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 71)

    val caseProvider68: Provider2<Any> =
        ScopedProvider.of(
            FramebufferDirtyListener(appComponent, this, 68, 1)
        )

    val caseProvider72: Provider2<Any> =
        ScopedProvider.of(
            FramebufferDirtyListener(appComponent, this, 72, 1)
        )

    val caseProvider73: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 73)

    val caseProvider50: FramebufferDirtyListener =
        FramebufferDirtyListener(appComponent, this, 50, 1)

    val caseProvider75: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 75)

    val caseProvider74: FramebufferDirtyListener =
        FramebufferDirtyListener(appComponent, this, 74, 1)

    val caseProvider76: FramebufferDirtyListener =
        FramebufferDirtyListener(appComponent, this, 76, 1)

    val caseProvider78: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 78)

    val caseProvider79: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 79)

    val caseProvider77: FramebufferDirtyListener =
        FramebufferDirtyListener(appComponent, this, 77, 1)

    val caseProvider81: Provider2<Any> = ExceptionFactory.switchingProvider(appComponent, this, 81)

    val caseProvider80: FramebufferDirtyListener =
        FramebufferDirtyListener(appComponent, this, 80, 1)

    /**
     * Builds a fresh SylaRexResultRepository on each call, and nothing here stores the result on
     * the component. Two calls therefore yield two repositories, each with its own TypedCache,
     * ResultHandler and MultiHolder. Whether the DAOs and use cases are shared between them
     * depends on what the providers return.
     */
    fun createAnalysisInteractor(): SylaRexResultRepository {
        val cache = TypedCache(8)
        // The DAO provider is read three times: once each for the repository, the ResultHandler
        // and the MultiHolder. Each result is cast on its own, so every one must be a
        // SylaRexComponents or the call fails with ClassCastException.
        val repositoryDao = appComponent.sylaRexResultDaoProvider.get() as SylaRexComponents
        val handlerDao = appComponent.sylaRexResultDaoProvider.get() as SylaRexComponents
        val loadUseCase = loadFaceImageFromDiskUseCaseProvider.get() as SkinFieldUseCase
        // The handler is finished first, with its DAO and load use case set through apply. That
        // lets it be assigned to the repository in a single step below.
        val resultHandler = ResultHandler().apply {
            sylaRexResultDao = handlerDao
            loadFaceImageFromDiskUseCase = loadUseCase
        }
        val multiHolderSharedInstance = MultiHolder.sharedInstance
        val holderDao = appComponent.sylaRexResultDaoProvider.get() as SylaRexComponents
        val storeUseCase = storeFaceImageOnDiskUseCaseProvider.get() as FaceImageSaveUseCase
        // The calendar is requested here but not kept.
        Calendar.getInstance()
        val fileNameGenerator = faceImageFileNameGeneratorProvider.get() as FaceImageFileNameGenerator
        // A new MultiHolder receives the DAO, the save use case and the file name generator before
        // it is set as the repository's faceImageStore.
        val faceImageStore = MultiHolder().apply {
            sylaRexResultDao = holderDao
            storeFaceImageOnDiskUseCase = storeUseCase
            faceImageFileNameGenerator = fileNameGenerator
        }
        // This use case comes straight from appComponent rather than from a field of this
        // component. It is cast to SylaRexStore before being set as
        // deleteAllAnalysisResultsFromDbUseCase.
        val deleteUseCase =
            appComponent.deleteAllAnalysisResultsFromDbUseCaseProvider.get() as SylaRexStore
        // The repository is built with its no-argument constructor, and its properties are set
        // through apply. The cache, DAO, handler, store and delete use case are all assigned
        // before it is returned.
        return SylaRexResultRepository().apply {
            this.cache = cache
            sylaRexResultDao = repositoryDao
            this.resultHandler = resultHandler
            this.faceImageStore = faceImageStore
            deleteAllAnalysisResultsFromDbUseCase = deleteUseCase
        }
    }
}

/*
 * Coroutine body that lists the direct children of one directory and maps each to
 * FileInfoMapper.toInfo. It returns the list, or the error, wrapped in a Result. create and invoke
 * follow the same fresh-instance pattern as the copy action.
 */
package app.files;

import app.collections.ArrayUtils;
import app.collections.EmptyList;
import app.collections.Iterables;
import app.collections.ListUtils;
import app.core.Result;
import app.core.Unit;
import app.coroutines.Continuation;
import app.coroutines.impl.SuspendLambda;
import app.coroutines.scope.CoroutineScope;
import app.fileinfo.FileInfoMapper;
import app.functions.SuspendFunction2;
import app.support.ResultKt;

import io.ionic.libs.ionfilesystemlib.model.IONFILEExceptions;

import java.io.File;
import java.util.ArrayList;

public final class ListFilesAction extends SuspendLambda implements SuspendFunction2 {
   public final String path;
   public Object scope;

   public ListFilesAction(String path, Continuation completion) {
      super(2, completion);
      this.path = path;
   }

   public final Continuation create(Object value, Continuation completion) {
      ListFilesAction action = new ListFilesAction(this.path, completion);
      action.scope = value;
      return action;
   }

   public final Object invoke(Object value, Object completion) {
      return ((ListFilesAction)this.create((CoroutineScope)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public final Object invokeSuspend(Object value) {
      ResultKt.throwOnFailure(value);
      String path = this.path;
      Object outcome;
      try {
         File directory = new File(path);
         // A missing path and a plain file both become DoesNotExist.
         if (!directory.exists() || !directory.isDirectory()) {
            throw new IONFILEExceptions.DoesNotExist(path, null);
         }

         // listFiles returns null on an I/O error, and that case is treated as an empty list, so
         // the result is empty rather than a failure.
         File[] children = directory.listFiles();
         ArrayList files = ListUtils.toArrayList(children != null ? ArrayUtils.toList(children) : EmptyList.INSTANCE);
         // Sized to the child count, so 3 children give a capacity of 3.
         ArrayList infos = new ArrayList(Iterables.collectionSizeOrDefault(files, 10));
         // If any toInfo call throws, the catch replaces outcome, so a partial list is never
         // returned.
         outcome = infos;
         int size = files.size();
         int index = 0;
         while (index < size) {
            Object child = files.get(index);
            index++;
            infos.add(FileInfoMapper.toInfo((File)child));
         }
      } catch (Throwable error) {
         outcome = ResultKt.createFailure(error);
      }

      return new Result(outcome);
   }
}

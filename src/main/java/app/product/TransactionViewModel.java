/*
 * Builds values for one transaction id from the static repository in ft.SkinCareTaskAction. Every
 * field except the two flags derives from getTransaction(id), either directly, mapped through
 * y0_2.k, or combined with a Boolean flag through LiveDataUtils.combine and a formatter. All
 * fields are set once in the constructor and stay final. The repository must be set before
 * construction; if it is not, the constructor throws IllegalStateException.
 */
package app.product;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.l0_2;
import androidx.lifecycle.m0_2;
import androidx.lifecycle.y0_2;

import h9.SylaRexRunnable;

import app.logging.SwitchFunction;

import app.net.log.LiveDataUtils;

public final class TransactionViewModel extends ViewModel {

    public final m0_2 mutableFlag;
    public final m0_2 flag;
    public final l0_2 transactionSummaries;
    public final l0_2 transactions;
    public final l0_2 filteredTransactions;
    public final l0_2 transaction;
    public final l0_2 transactionDetails;
    public TransactionViewModel(long id) {
        this.mutableFlag = new m0_2(Boolean.FALSE);
        // flag and mutableFlag are one object, starting at FALSE; both combined fields read it.
        this.flag = this.mutableFlag;
        // The static repository field is read again before each of the four getTransaction(id)
        // calls, and a null at any read reaches one of the IllegalStateException throws below.
        SylaRexRunnable sylaRexRunnable = ft.SkinCareTaskAction.transactionRepository;
        if (sylaRexRunnable != null) {
            this.transactionSummaries = LiveDataUtils.combine(sylaRexRunnable.getTransaction(id), this.flag, FormatterFactory.PATH_FORMATTER);
            SylaRexRunnable transactionsRepository = ft.SkinCareTaskAction.transactionRepository;
            if (transactionsRepository != null) {
                this.transactions = y0_2.k(transactionsRepository.getTransaction(id), new SwitchFunction(9));
                SylaRexRunnable detailsRepository = ft.SkinCareTaskAction.transactionRepository;
                if (detailsRepository != null) {
                    this.transactionDetails = y0_2.k(detailsRepository.getTransaction(id), new kotlinx.serialization.modules.a_2(9));
                    SylaRexRunnable singleRepository = ft.SkinCareTaskAction.transactionRepository;
                    if (singleRepository != null) {
                        this.transaction = singleRepository.getTransaction(id);
                        // This reads transactionDetails, so it must stay after that field is
                        // assigned; it combines it with flag through NON_EMPTY_FORMATTER.
                        this.filteredTransactions = LiveDataUtils.combine(this.transactionDetails, this.flag, FormatterFactory.NON_EMPTY_FORMATTER);
                        return;
                    }
                    throw new IllegalStateException("You can\'t access the transaction repository if you don\'t initialize it!");
                }
                throw new IllegalStateException("You can\'t access the transaction repository if you don\'t initialize it!");
            }
            throw new IllegalStateException("You can\'t access the transaction repository if you don\'t initialize it!");
        }
        throw new IllegalStateException("You can\'t access the transaction repository if you don\'t initialize it!");
    }
}
